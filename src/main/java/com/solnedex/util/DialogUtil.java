/*
 * Static helpers that build and show a modal dialog on a given Context, which must be an Activity
 * because each helper casts it. Most of them inflate dialog_info (one OK button) or dialog_logout
 * (OK and cancel) and put the text into dialog_text. They apply fonts through GlobalActions and
 * wire the buttons to close the dialog; some also open a URL or move to another activity. The
 * Dialog-based helpers all ignore taps outside the window.
 */
package com.solnedex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.qibla.R;

/**
 * Extending Activity brings Context.LAYOUT_INFLATER_SERVICE into scope for the unqualified uses
 * below.
 */
public class DialogUtil extends Activity {

    /**
     * AlertDialog form: the body is a centred 20sp white TextView, and the title is set on the
     * built dialog. button decides whether back and outside taps can dismiss it; a null button
     * fails when unboxed. OK just cancels.
     */
    public static void CreateDialog1(String title, String text, Boolean button, final Context ctx) {
        TextView t = new TextView(ctx);
        t.setText(text);
        t.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        t.setGravity(Gravity.CENTER);
        t.setTextSize(20);
        t.setTextColor(ctx.getResources().getColor(R.color.white));
        t.setPadding(10, 10, 10, 10);
        GlobalActions.setFont((Activity) ctx, t);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(t).setCancelable(button)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                            }

                        });

        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    public static void CreateDialog(String title, String text, Boolean button, final Context ctx) {


        final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        // If the activity holds a view with id dialog_root, inflate attaches the layout to it and
        // returns that parent. Otherwise the new layout comes back detached and becomes the
        // dialog's content.
        View layout = inflater.inflate(R.layout.dialog_info, (ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

        TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
        Button ok = (Button) layout.findViewById(R.id.ok);

        dialogText.setText(text);

        GlobalActions.setFont((Activity) ctx, dialogText);
        GlobalActions.setFont((Activity) ctx, ok);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                builder.cancel();

            }
        });

        // Outside taps are ignored, while back still cancels because cancelable keeps its default.
        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(layout);
        builder.show();
    }


    /**
     * setCancelable(false) below blocks the back key, so the local OK button is the only way to
     * close this dialog. OK launches an ACTION_VIEW intent for url before cancelling; if no app
     * can handle the link, startActivity throws before cancel runs.
     */
    public static void CreateDialogCheckVersionMad(final String url, String title, String text, Boolean button, final Context ctx) {

        final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_info, (ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

        TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
        Button ok = (Button) layout.findViewById(R.id.ok);

        dialogText.setText(text);

        GlobalActions.setFont((Activity) ctx, dialogText);
        GlobalActions.setFont((Activity) ctx, ok);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));

                ctx.startActivity(browserIntent);

                builder.cancel();

            }
        });

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(layout);
        builder.show();
    }


    /**
     * Uses dialog_logout with both buttons. Here OK closes the dialog first and then opens url.
     */
    public static void CreateDialogCheckVersion(final String url, String text, final Context ctx) {

        final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_logout, (ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

        TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
        Button ok = (Button) layout.findViewById(R.id.ok);
        Button cancel = (Button) layout.findViewById(R.id.cancel);

        dialogText.setText(text);

        GlobalActions.setFont((Activity) ctx, dialogText);
        GlobalActions.setFont((Activity) ctx, ok);
        GlobalActions.setFont((Activity) ctx, cancel);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                builder.cancel();

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));

                ctx.startActivity(browserIntent);
            }
        });

        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(layout);
        builder.show();
    }

    /**
     * OK closes the dialog and then hands ctx and the target class to GlobalActions.goToActivity.
     */
    public static void CreateDialogWithNavigation(String text, final Context ctx, final Class<?> to) {

        final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_info, (ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

        TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
        Button ok = (Button) layout.findViewById(R.id.ok);

        dialogText.setText(text);

        GlobalActions.setFont((Activity) ctx, dialogText);
        GlobalActions.setFont((Activity) ctx, ok);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                builder.cancel();
                GlobalActions.goToActivity(ctx, to);
            }
        });

        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(layout);
        builder.show();
    }

    /**
     * Takes R.id.root rather than dialog_root as the inflate parent and applies no GlobalActions
     * fonts, so the text keeps the layout's own styling.
     */
    public static void CreateDialog2(String title, String text, Boolean button, final Context ctx) {


        final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_info, (ViewGroup) ((Activity) ctx).findViewById(R.id.root));

        TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
        Button ok = (Button) layout.findViewById(R.id.ok);

        dialogText.setText(text);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                builder.cancel();

            }
        });

        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(layout);
        builder.show();
    }

    /**
     * Yes/no form on dialog_logout: OK closes the dialog and navigates to the given class, while
     * cancel only closes it. The buttons get their fonts through setFontForButton rather than
     * setFont.
     */
    public static void CreateDialogWithNavigationYN(String text, final Context ctx, final Class<?> to) {

        final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_logout, (ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

        TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
        Button ok = (Button) layout.findViewById(R.id.ok);
        Button cancel = (Button) layout.findViewById(R.id.cancel);

        dialogText.setText(text);

        GlobalActions.setFont((Activity) ctx, dialogText);
        GlobalActions.setFontForButton((Activity) ctx, ok);
        GlobalActions.setFontForButton((Activity) ctx, cancel);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                builder.cancel();
                GlobalActions.goToActivity(ctx, to);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                builder.cancel();

            }
        });


        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(layout);
        builder.show();
    }


}
