/*
 * Shares a bitmap or raw bytes with other apps. Each public method picks a path in the app's
 * external files directory and writes the content on a background AsyncTask. Only when the write
 * finishes does the listener open a send chooser, so the file exists before any receiver reads it.
 * Without a file name, 16 random bytes hashed with MD5 give a 32-character hex name.
 */
package by.welvanix.utils.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import by.st.priormobile.R
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.SecureRandom

object ShareUtils {

	@JvmStatic
	fun shareBitmap(context: Context, bitmap: Bitmap, fileName: String?, message: String?) {
		// The .png suffix is appended to a caller-supplied fileName too, so it should be passed
		// without an extension.
		val imagePath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/" +
			(fileName ?: generateRandomBytes().getMD5Hash()) + ".png"
		val file = File(imagePath)
		val saveTask =
			SaveBitmapTask(file, bitmap, object : ShareUtils.OnSaveCompleteListener {
				override fun onSaveComplete() {
					ShareUtils.startShareIntent(context, file, "image/png", message)
				}
			})
		saveTask.execute()
	}

	@JvmStatic
	fun shareBytes(
		context: Context,
		filePayload: ByteArray,
		fileType: String,
		fileName: String?,
		message: String?
	) {
		// Unlike shareBitmap, no extension is added here, so fileName should carry one if needed;
		// fileType only sets the intent's MIME type.
		val imagePath = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/" +
			(fileName ?: generateRandomBytes().getMD5Hash())
		val file = File(imagePath)
		val saveTask =
			SaveBytesTask(file, filePayload, object : ShareUtils.OnSaveCompleteListener {
				override fun onSaveComplete() {
					ShareUtils.startShareIntent(context, file, fileType, message)
				}
			})
		saveTask.execute()
	}

	/**
	 * Each of the 16 digest bytes becomes two lowercase hex digits; for example, 0x0A becomes 0a,
	 * for 32 characters in all.
	 */
	private fun ByteArray.getMD5Hash(): String {
		val hash = MessageDigest.getInstance("MD5").digest(this)
		return hash.joinToString("") { String.format("%02x", it) }
	}

	private fun generateRandomBytes(): ByteArray = ByteArray(16)
		.apply {
			SecureRandom.getInstance("SHA1PRNG").nextBytes(this)
		}

	private fun startShareIntent(context: Context, file: File, mimeType: String?, message: String?) {
		val shareIntent = Intent(Intent.ACTION_SEND)
		shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		shareIntent.type = mimeType
		message?.let { shareIntent.putExtra(Intent.EXTRA_TEXT, it) }
		// Below Android N a plain file URI is attached. From N on, the file is exposed through the
		// FileProvider authority, which must match a provider declared for the app.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			val uri = Uri.parse("file://" + file.path);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
		} else {
			val uri = FileProvider.getUriForFile(context, "by.st.priormobile.provider", file)
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
			shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
		}
		context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.transfer_request_share)))
	}

	private class SaveBytesTask(
		val file: File,
		val payload: ByteArray,
		onSaveCompleteListener: ShareUtils.OnSaveCompleteListener
	) :
		ShareUtils.SaveTask(onSaveCompleteListener) {
		override fun doInBackground(vararg params: Void?): Void? {
			// use closes the stream even when write throws.
			FileOutputStream(file).use {
				it.write(payload)
			}
			return null
		}
	}

	private class SaveBitmapTask(
		val file: File,
		val sourceBitmap: Bitmap,
		onSaveCompleteListener: ShareUtils.OnSaveCompleteListener
	) :
		ShareUtils.SaveTask(onSaveCompleteListener) {
		override fun doInBackground(vararg params: Void?): Void? {
			FileOutputStream(file).use {
				// PNG is lossless, so the quality value 100 has no effect.
				sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
			}
			return null
		}
	}

	/**
	 * Subclasses write the file in doInBackground. onPostExecute runs on the main thread
	 * afterwards and notifies the listener there.
	 */
	private abstract class SaveTask(protected val listener: ShareUtils.OnSaveCompleteListener?) :
		AsyncTask<Void, Void, Void>() {

		override fun onPostExecute(result: Void?) {
			super.onPostExecute(result)
			listener?.onSaveComplete()
		}
	}

	interface OnSaveCompleteListener {
		fun onSaveComplete()
	}
}
