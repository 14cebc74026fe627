/*
 * Shows the app's alert dialogs from any thread. Each method either delegates to another one here
 * or creates a Ref.ObjectRef, hands it to a dialog runnable and passes that runnable to
 * Activity.runOnUiThread. runOnUiThread runs the runnable at once when called on the UI thread and
 * otherwise queues it. The method then returns ref.element straight away, so the caller sees
 * whatever the ref holds at that moment. A null activity skips the runnable and yields null.
 * Several dialogs share one runnable class and differ only in the trailing Int they pass.
 */
package com.zenvelio.iptv.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import kotlin.jvm.internal.Ref

import unnamed.DialogRunnable
import unnamed.DispatchingClickListener
import unnamed.MessageDialogRunnable
import unnamed.MobileNetworkWarningRunnable
import unnamed.PromoAcceptedDialogRunnable
import unnamed.ResumeMovieDialogRunnable
import unnamed.ShowAlertDialogRunnable
import unnamed.TaskDispatcher
import unnamed.ToggleDialogRunnable
import unnamed.MultiTaskRunnable

@SuppressLint("InflateParams")
object DialogManager {

    /**
     * Shown when the user is connected to a mobile data network.
     */

    fun showConnectedToMobileDataDialog(
        activity: Activity?,
        fullscreen: Boolean,
        callback: (Boolean) -> Unit
    ): AlertDialog? {

        // The ref is shared with the runnable, and its element stays null until something sets it.
        val ref = Ref.ObjectRef<AlertDialog>()


        // Unlike the two-argument overload further down, which uses ToggleDialogRunnable, this one
        // passes the fullscreen flag to MobileNetworkWarningRunnable.
        activity?.runOnUiThread(MobileNetworkWarningRunnable(activity, ref, callback, fullscreen))

        // When called off the UI thread, this is read before the queued runnable has run, so it
        // can be null even though a dialog appears later.
        return ref.element
    }

    fun showEditNumber(
        activity: Activity?,
        message: String?,
        callback: (Boolean) -> Unit,
    ): AlertDialog? {
        val ref = Ref.ObjectRef<AlertDialog>()

        // Shares MessageDialogRunnable with the listener form of showError: this one passes a
        // Boolean callback with 0, and showError passes a DialogInterface.OnClickListener with 1.
        activity?.runOnUiThread(MessageDialogRunnable(activity, ref, message, callback, 0))
        return ref.element
    }

    /** Asks the user to confirm [message]; the callback gets the answer. */
    fun showConfirmation(
        activity: Activity?,
        message: String?,
        callback: (Boolean) -> Unit,
    ): AlertDialog? = showEditNumber(activity, message, callback)

    /**
     * cancel defaults to false here.
     */
    fun showError(activity: Activity?, message: String?, callback: () -> Unit): AlertDialog? =
        showError(activity, message, false, callback)

    /**
     * The button runs [callback] and closes the dialog. Cancelable is applied only to a dialog
     * built at once, i.e. when called on the UI thread.
     */
    fun showError(
        activity: Activity?,
        message: String?,
        cancel: Boolean,
        callback: () -> Unit,
    ): AlertDialog? {
        // DispatchingClickListener is passed where a DialogInterface.OnClickListener is expected,
        // so the no-argument callback reaches the dialog through the listener overload.
        val dialog = showError(activity, message, DispatchingClickListener(callback, 0))
        dialog?.setCancelable(cancel)
        return dialog
    }

    /**
     * Delegates with a null listener.
     */
    fun showError(activity: Activity?, message: String?): AlertDialog? {
        return showError(activity, message, null)
    }

    fun showExpired(
        activity: Activity?,
        message: String?,
        callback: () -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        // A null message is passed on as an empty string.
        activity?.runOnUiThread(TaskDispatcher(3, activity, ref, message.orEmpty(), callback))

        return ref.element
    }

    fun showInfo(
        activity: Activity?,
        message: String?,
        cancel: Boolean = false,
        callback: () -> Unit,
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        // cancel goes into the runnable itself, whereas showError sets it on the returned dialog
        // afterwards.
        activity?.runOnUiThread(
            ShowAlertDialogRunnable(
                activity,
                message,
                cancel,
                ref,
                callback
            )
        )

        return ref.element
    }

    fun showInputPromoCodeDialog(
        activity: Activity?,
        callback: (String?) -> Unit,
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        // Uses the same runnable class as showSessionExpiredDialog, which passes 1 instead of 0,
        // but here the callback receives a String? rather than a Boolean.
        activity?.runOnUiThread(DialogRunnable(activity, ref, callback, 0))

        return ref.element
    }

    fun showLanguageChange(
        activity: Activity?,
        callback: (Boolean) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        // ToggleDialogRunnable is used by four methods that differ only in the trailing number: 0
        // here, 1 for notifications, 2 for the two-argument mobile data dialog and 3 for location
        // unsupported.
        activity?.runOnUiThread(ToggleDialogRunnable(activity, ref, callback, 0))

        return ref.element
    }

    fun showLocationUnsupportedDialog(
        activity: Activity?,
        callback: (Boolean) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        activity?.runOnUiThread(ToggleDialogRunnable(activity, ref, callback, 3))

        return ref.element
    }

    fun showNotificationsDialog(
        activity: Activity?,
        callback: (Boolean) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()



        activity?.runOnUiThread(ToggleDialogRunnable(activity, ref, callback, 1))

        return ref.element
    }

    fun showOfflineDialog(
        activity: Activity?,
        callback: () -> Unit,
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        activity?.runOnUiThread(MultiTaskRunnable(activity, 3, ref, callback))

        return ref.element
    }

    fun showPromoCodeAcceptedDialog(
        activity: Activity?,
        message: String?,
        code: Int,
        callback: (Int) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()


        activity?.runOnUiThread(
            PromoAcceptedDialogRunnable(
                activity,
                ref,
                message,
                callback,
                code
            )
        )

        return ref.element
    }

    fun showResumeMovieDialog(
        activity: Activity?,
        seekTo: Long,
        callback: (Long) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()


        // seekTo is passed to the runnable, and the callback is given a Long.
        activity?.runOnUiThread(ResumeMovieDialogRunnable(activity, ref, seekTo, callback))

        return ref.element
    }

    fun showSessionExpiredDialog(
        activity: Activity?,
        callback: (Boolean) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        activity?.runOnUiThread(DialogRunnable(activity, ref, callback, 1))

        return ref.element
    }

    fun showError(
        activity: Activity?,
        message: String?,
        onClickListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        val ref = Ref.ObjectRef<AlertDialog>()

        activity?.runOnUiThread(
            MessageDialogRunnable(
                activity,
                ref,
                message,
                onClickListener,
                1
            )
        )
        return ref.element
    }

    fun showConnectedToMobileDataDialog(
        activity: Activity?,
        callback: (Boolean) -> Unit
    ): AlertDialog? {

        val ref = Ref.ObjectRef<AlertDialog>()

        // Takes no fullscreen flag, unlike the overload at the top, and goes through the shared
        // ToggleDialogRunnable.
        activity?.runOnUiThread(
            ToggleDialogRunnable(
                activity,
                ref,
                callback,
                2
            )
        )

        return ref.element
    }


}
