/*
 * Robolectric shadow of PdfRenderer: the constructor reads the whole file and keeps the largest
 * "/Count N" as the page count. openPage checks the index against that count, records it in the
 * static lastOpened and builds a real Page by reflection. That Page's shadow gives each page one
 * fixed size and draws nothing.
 */
package com.solnedex.qibla;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Host stand-in for the platform PDF renderer: page count from the file's page tree, blank pages. */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
	static int lastOpened = -1;
	@RealObject PdfRenderer real;
	private int count;

	@Implementation
	protected void __constructor__(ParcelFileDescriptor input) throws IOException {
		FileInputStream in = new FileInputStream(input.getFileDescriptor());
		// ISO-8859-1 turns each byte into one char, so binary content decodes without error.
		// Taking the maximum over all /Count entries makes "/Count 2" and "/Count 5" give 5. No
		// match leaves 0, and every openPage then throws.
		Matcher m = Pattern.compile("/Count (\\d+)").matcher(new String(in.readAllBytes(), "ISO-8859-1"));
		in.close();
		while (m.find())
			count = Math.max(count, Integer.parseInt(m.group(1)));
	}

	@Implementation
	protected int getPageCount() {
		return count;
	}

	@Implementation
	protected PdfRenderer.Page openPage(int index) {
		if (index < 0 || index >= count)
			throw new IllegalArgumentException("Invalid page index");
		// Static, so it outlives the renderer and tests can read it directly.
		lastOpened = index;
		return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
	}

	@Implementation
	protected void close() {
	}

	@Implements(PdfRenderer.Page.class)
	public static class ShadowPage {
		@Implementation
		protected void __constructor__(PdfRenderer renderer, int index) {
		}

		@Implementation
		protected int getWidth() {
			return 612;
		}

		@Implementation
		protected int getHeight() {
			return 792;
		}

		@Implementation
		protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
		}

		@Implementation
		protected void close() {
		}
	}
}
