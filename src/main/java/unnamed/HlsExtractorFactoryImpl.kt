/*
 * Creates HLS chunk extractors by passing every argument to ExoPlayer's MediaParser-based factory.
 * Its companion holds separate static helpers for arithmetic, formatting an AlertDialog message,
 * indexed ULong access, string building and logging, and none of them keep state.
 */
package unnamed

import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.TimestampAdjuster

/** [HlsExtractorFactory] that delegates to the MediaParser-based chunk extractor. */
class HlsExtractorFactoryImpl : HlsExtractorFactory {
    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        extractorInput: ExtractorInput,
        playerId: PlayerId
    ): HlsMediaChunkExtractor {
        // MediaParser is a platform API added in Android 11 (API level 30).
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(
            uri,
            format,
            muxedCaptionFormats,
            timestampAdjuster,
            responseHeaders,
            extractorInput,
            playerId
        )
    }

    companion object {
        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
            (value - origin) * scale + offset

        @JvmStatic
        fun addToUInt(value: UInt, delta: Int): UInt =
            value + delta.toUInt()

        // The null-check message is only part of the signature; the formatted text is never null.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun setFormattedMessage(
            args: Array<Any?>,
            count: Int,
            format: String,
            nullCheckMessage: String,
            builder: AlertDialog.Builder,
            cancelable: Boolean
        ): AlertDialog.Builder {
            // copyOf(count) keeps the first count arguments. A larger count pads the array with
            // nulls, which %s prints as null.
            val message = String.format(format, *args.copyOf(count))
            return builder.setMessage(message).setCancelable(cancelable)
        }

        @JvmStatic
        fun invokeOnULongAt(values: ULongArray, index: Int, function: (ULong) -> Any?): Any? =
            function(values[index])

        @JvmStatic
        fun concatInts(first: String, firstNumber: Int, second: String, secondNumber: Int): String =
            first + firstNumber + second + secondNumber

        @JvmStatic
        fun newBuilderOfFour(capacity: Int, first: String, second: String, third: String, fourth: String): StringBuilder =
            StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

        @JvmStatic
        fun newBuilderOfTwo(first: String, second: String): StringBuilder =
            StringBuilder().append(first).append(second)

        @JvmStatic
        fun newBuilderOfThree(first: String, second: String, third: String): StringBuilder =
            StringBuilder().append(first).append(second).append(third)

        @JvmStatic
        fun logWarningWithInt(message: String, value: Int, tag: String) {
            // Goes through ExoPlayer's Log wrapper, and value is appended with no separator: "size
            // " and 3 give "size 3".
            Log.w(tag, message + value)
        }

        @JvmStatic
        fun logErrorWithStackTrace(throwable: Throwable, builder: StringBuilder, tag: String) {
            // The caller's builder is changed in place: the stack trace is appended to it before
            // the whole text is logged at error level.
            builder.append(android.util.Log.getStackTraceString(throwable))
            android.util.Log.e(tag, builder.toString())
        }
    }
}
