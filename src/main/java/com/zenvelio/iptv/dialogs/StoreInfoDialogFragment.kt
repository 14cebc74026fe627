/*
 * Shows a dialog fragment whose info text holds one tappable link. onCreateDialog inflates
 * dialog_store_info and strips the first '[' and ']' from store_info_text. It then puts a click
 * span and an underline on the text that lay between them. Tapping that text calls openWebPage
 * with the trimmed store_link string and then dismisses the fragment. openWebPage fires an
 * ACTION_VIEW intent and shows a toast when no app can handle it.
 */
package com.zenvelio.iptv.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.zenvelio.iptv.R
import com.zenvelio.iptv.shared.utils.Text

import unnamed.DialogDismissListener

class StoreInfoDialogFragment : AppCompatDialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance() = StoreInfoDialogFragment()

        const val TAG = "storeInfoDialogFragment"
    }

    /**
     * Displays the info text with a clickable link to the store.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialog)

        val dialogView = requireActivity().layoutInflater.inflate(R.layout.dialog_store_info, null)

        builder.setView(dialogView)

        val str = getString(R.string.store_info_text)
        // The text must contain a '[' before a ']'. If either is missing, indexOf gives -1 and
        // setSpan below throws IndexOutOfBoundsException.
        val first = str.indexOf('[', 0)
        // The -1 accounts for the '[' that is removed before the ']'. For "See [store] now", first
        // is 4 and ']' is at 10, so last is 9. In "See store now", the end-exclusive span 4..9
        // covers exactly "store".
        val last = str.indexOf(']', 0) - 1
        val link = getString(R.string.store_link).trim()

        val linkSpan =
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    openWebPage(link)
                    dismiss()
                }

                // Runs after the default link styling, so the primary color replaces the default
                // link color while the underline stays.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.apply {
                        color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    }
                }
            }

        // '[' has to be escaped in a regex, and a lone ']' is literal. replaceFirst removes the
        // same first occurrences that indexOf located.
        var finalString = "\\[".toRegex().replaceFirst(str, Text.EMPTY)
        finalString = "]".toRegex().replaceFirst(finalString, Text.EMPTY)
        val spanText = SpannableString(finalString)
        spanText.setSpan(linkSpan, first, last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spanText.setSpan(UnderlineSpan(), first, last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val infoTextView = dialogView.findViewById<TextView>(R.id.infoTextView)

        infoTextView.text = spanText
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan. The
        // transparent highlight hides the tap highlight on the link.
        infoTextView.movementMethod = LinkMovementMethod.getInstance()
        infoTextView.highlightColor = Color.TRANSPARENT

        builder.setPositiveButton("OK", DialogDismissListener(3))
        return builder.create()
    }


    fun openWebPage(url: String?) {
        // Only ActivityNotFoundException is caught. It produces a long toast and a printed stack
        // trace instead of a crash.
        try {
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                "No application can handle this request." + " Please install a web browser or check your URL.",
                Toast.LENGTH_LONG
            ).show()
            anfe.printStackTrace()
        }
    }
}
