/*
 * Draws a logo bitmap scaled to fit a given box while keeping its aspect ratio. The bitmap is
 * loaded lazily from one of two drawable resources, chosen by the card-io flag, and cached between
 * draws.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import io.card.payment.R;

public class CardLogoDrawer {
	public final Paint logoPaint;
	public Bitmap logoBitmap;
	public final Context context;
	public boolean cardIoMode;

	public CardLogoDrawer(final Context context) {
		logoPaint = new Paint();
		logoPaint.setAntiAlias(true);
		// Alpha 100 out of 255 draws the logo semi-transparent.
		logoPaint.setAlpha(100);
		logoBitmap = null;
		this.context = context;
	}

	public void drawLogo(Canvas canvas, float maxWidth, float maxHeight) {
		if(logoBitmap == null) {
			// With no bitmap cached yet, the logo for isCardIo=false is loaded.
			loadLogo(false);
		}
		canvas.save();

		// fit bitmap in available space
		final float imageRatio = (float) logoBitmap.getHeight() / (float) logoBitmap.getWidth();
		final float hwRatio = maxHeight / maxWidth;
		final float drawHeight;
		final float drawWidth;
		// Compares height-to-width ratios. A 200x100 box (0.5) with a 100x100 bitmap (1.0) fills
		// by height and draws 100x100. A 400x100 bitmap (0.25) in the same box fills by width and
		// draws 200x50.
		if (hwRatio < imageRatio) {
			// use height to fill
			drawHeight = maxHeight;
			drawWidth = drawHeight / imageRatio;
		} else {
			// use width to fill
			drawWidth = maxWidth;
			drawHeight = drawWidth * imageRatio;
		}

		// the bitmap is drawn centered on the canvas origin
		final float left = -drawWidth / 2f;
		final float top = -drawHeight / 2f;

		final float right = drawWidth / 2f;
		final float bottom = drawHeight / 2f;
		final Rect imagePixels = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
		final RectF canvasPosition = new RectF(left, top, right, bottom);
		canvas.drawBitmap(logoBitmap, imagePixels, canvasPosition, logoPaint);
		canvas.restore();
	}

	public void loadLogo(final boolean isCardIo) {
		// Decodes again only when nothing is cached or the requested mode differs from the cached
		// one.
		if (logoBitmap != null && (isCardIo == cardIoMode)) {
			return;
		}

		cardIoMode = isCardIo;
		if (isCardIo) {
			logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cio_card_io_logo);
		}
		else {
			logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cio_paypal_logo);
		}
	}
}
