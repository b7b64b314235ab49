/*
 * Shows AlertDialogs in two shapes: an info dialog with a single OK button, and a decision dialog
 * with positive and negative buttons. The decision buttons are labelled yes and no from string
 * resources unless the caller passes its own labels. Each shape exists with and without a theme
 * resource id, and the shorter decision overloads fill in the default labels and delegate to the
 * full ones. The dialogs are built and shown at once and nothing is returned, so callers can react
 * only through the click listener.
 */
package com.pelrivo.android.library.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelrivo.android.library.R;

public class DialogHelper {


    /**
     * The OK button has no listener, so clicking it just dismisses the dialog.
     */
    public static void showInfoDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dialog_option_ok), null);
        // show creates and displays the dialog in one step; the context must be able to host a
        // window, such as an Activity.
        builder.show();
    }

    /**
     * l receives the OK click with which set to DialogInterface.BUTTON_POSITIVE.
     */
    public static void showInfoDialog(Context context, String title, String message, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dialog_option_ok), l);
        builder.show();
    }

    public static void showDecisionDialog(Context context, String title, String message, DialogInterface.OnClickListener l) {
        showDecisionDialog(context, title, message, context.getString(R.string.dialog_option_yes), context.getString(R.string.dialog_option_no), l);
    }

    /**
     * One listener serves both buttons and tells them apart by which, BUTTON_POSITIVE or
     * BUTTON_NEGATIVE; dismissing with back or an outside tap calls neither.
     */
    public static void showDecisionDialog(Context context, String title, String message, String positiveOption, String negativeOption, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveOption, l);
        builder.setNegativeButton(negativeOption, l);
        builder.show();
    }

    public static void showInfoDialog(Context context, int theme, String title, String message) {
        // theme is a style resource id passed to AlertDialog.Builder; otherwise the themed
        // overloads match the ones without it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dialog_option_ok), null);
        builder.show();
    }

    public static void showInfoDialog(Context context, int theme, String title, String message, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dialog_option_ok), l);
        builder.show();
    }

    public static void showDecisionDialog(Context context, int theme, String title, String message, DialogInterface.OnClickListener l) {
        // Fills in the yes and no labels from resources, the same as the unthemed overload.
        showDecisionDialog(context, theme, title, message, context.getString(R.string.dialog_option_yes), context.getString(R.string.dialog_option_no), l);
    }

    public static void showDecisionDialog(Context context, int theme, String title, String message, String positiveOption, String negativeOption, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveOption, l);
        builder.setNegativeButton(negativeOption, l);
        builder.show();
    }



}
