/*
 * Opens a local PDF with the platform PdfRenderer and shows one page at a time as a bitmap,
 * stepped with the previous and next buttons. Optional audio starts playing at once, and a third
 * button toggles it. The renderer and the player stay open for the life of the screen and are
 * released in onDestroy.
 */
package com.solnedex.qibla;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows the PDF in PDF_URL (or the intent's data) from the 0-based pageIndex, with previous/next
 * buttons, titled Title; when Audio names a file it is played behind a play/pause button.
 */
public class ViewerActivity extends Activity implements View.OnClickListener {

	MediaPlayer player;
	private Button btnPlay;
	private PdfRenderer renderer;
	int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewer);
		setTitle(getIntent().getStringExtra("Title"));
		String path = getIntent().getStringExtra("PDF_URL");
		if (path == null)
			path = getIntent().getData().getPath();
		String page = getIntent().getStringExtra("pageIndex");
		// The page comes as a string extra, so "3" opens the fourth page. When the extra is
		// absent, the first page opens.
		pageIndex = page == null ? 0 : Integer.parseInt(page);
		try {
			// If opening fails, renderer stays null and no page is shown. onClick checks for null
			// before it pages.
			renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
			showPage();
		} catch (IOException e) {
			e.printStackTrace();
		}
		findViewById(R.id.btn_prev).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		btnPlay = (Button) findViewById(R.id.btn_play);
		String audio = getIntent().getStringExtra("Audio");
		if (audio != null) {
			try {
				player = new MediaPlayer();
				player.setDataSource(audio);
				player.prepare();
				player.start();
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						btnPlay.setText("Play");
					}
				});
				btnPlay.setVisibility(View.VISIBLE);
				btnPlay.setOnClickListener(this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Renders page pageIndex of the open PDF at the screen's width.
	private void showPage() {
		PdfRenderer.Page p = renderer.openPage(pageIndex);
		int w = getResources().getDisplayMetrics().widthPixels;
		// The height keeps the page's aspect ratio, using integer division. A 612x792 page on a
		// 1080 px wide screen gives 1080*792/612 = 1397 px.
		Bitmap bmp = Bitmap.createBitmap(w, w * p.getHeight() / p.getWidth(), Bitmap.Config.ARGB_8888);
		// Pages can be transparent, so the bitmap is filled with white before rendering.
		bmp.eraseColor(Color.WHITE);
		p.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		// Only one page may be open at a time, so this page is closed before the next showPage
		// opens another.
		p.close();
		((ImageView) findViewById(R.id.img_page)).setImageBitmap(bmp);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_prev || v.getId() == R.id.btn_next) {
			int next = pageIndex + (v.getId() == R.id.btn_next ? 1 : -1);
			// Steps out of range are ignored, such as previous on page 0.
			if (renderer != null && next >= 0 && next < renderer.getPageCount()) {
				pageIndex = next;
				showPage();
			}
		} else if (player.isPlaying()) {
			player.pause();
			btnPlay.setText("Play");
		} else {
			player.start();
			btnPlay.setText("Pause");
		}
	}

	@Override
	protected void onDestroy() {
		if (player != null)
			player.release();
		if (renderer != null)
			renderer.close();
		super.onDestroy();
	}
}
