/*
 * Builds an Android Dialog from a fluent set of options: each setter stores one value on the
 * Builder and returns the Builder for chaining, and build() inflates dialog_fancy_alert, applies
 * the stored header colour, icon, texts and button settings, picks a window animation and shows
 * the result. Nothing is checked as it is set, and every value left unset keeps its Java default.
 */
package com.drarobex.bdpublicholiday.libs.fancydialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarobex.bdpublicholiday.R;

/**
 * A small alert with a coloured header, an optional icon, a title, a message and up to two
 * buttons. Callers only use the Builder, whose build() also shows the dialog.
 */
public class FancyAlertDialog {

    /**
     * Builder state is set in any order before build(), and each setter overwrites the previous
     * value.
     */
    public static class Builder {
        private Activity activity;
        private String title, message, positiveBtnText, negativeBtnText;
        /**
         * Colours left unset are 0, which Android draws as fully transparent; icon is a drawable
         * resource id.
         */
        private int bgColor, positiveBtnBgColor, negativeBtnBgColor, icon;
        /**
         * visibility stays null unless setIcon is called, and build() then hides the icon.
         */
        private Icon visibility;
        private Animation animation;
        private FancyAlertDialogListener positiveListener, negativeListener;
        /**
         * cancel defaults to false, so without isCancellable(true) the back key and outside taps
         * leave the dialog open.
         */
        private boolean cancel;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Colours are colour ints, for example from Color.parseColor, not resource ids.
         */
        public Builder setBackgroundColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(int positiveBtnBgColor) {
            this.positiveBtnBgColor = positiveBtnBgColor;
            return this;
        }

        public Builder setNegativeBtnBackground(int negativeBtnBgColor) {
            this.negativeBtnBgColor = negativeBtnBgColor;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder isCancellable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * The icon id and its visibility are set together, and the image is applied only when
         * visibility is Icon.Visible.
         */
        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            this.visibility = visibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Builds and shows the dialog. A button whose text was never set is hidden; a tap on a
         * shown button closes the dialog and then runs its listener.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(activity);
            // The title feature has to be dropped before setContentView, because Android refuses
            // window feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.dialog_fancy_alert);

            dialog.findViewById(R.id.fancyHeader).setBackgroundColor(bgColor);
            ImageView iconView = dialog.findViewById(R.id.fancyIcon);
            // Only an explicit Icon.Visible shows the icon; a null visibility takes the else
            // branch.
            if (visibility == Icon.Visible) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            ((TextView) dialog.findViewById(R.id.fancyTitle)).setText(title);
            ((TextView) dialog.findViewById(R.id.fancyMessage)).setText(message);

            // Each button is handled on its own, so with only positive text set the dialog shows a
            // single button.
            setButton(dialog, dialog.findViewById(R.id.fancyPositiveBtn), positiveBtnText,
                    positiveBtnBgColor, positiveListener);
            setButton(dialog, dialog.findViewById(R.id.fancyNegativeBtn), negativeBtnText,
                    negativeBtnBgColor, negativeListener);

            // With no animation set, the window keeps the animation that the dialog theme gives
            // it.
            if (animation != null) {
                dialog.getWindow().setWindowAnimations(getAnimationStyle(animation));
            }
            // The returned Dialog is already on screen, so callers keep it only if they want to
            // dismiss or query it later.
            dialog.show();
            return dialog;
        }

        private void setButton(final Dialog dialog, Button button, String text, int bgColor,
                               final FancyAlertDialogListener listener) {
            // Only null hides the button; an empty string still shows a button with no label.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setBackgroundColor(bgColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss comes first, so the listener runs after the close has begun and
                    // does not need to close the dialog itself.
                    dialog.dismiss();
                    listener.OnClick();
                }
            });
        }

        /**
         * Each Animation maps to one of the platform's window animation styles.
         */
        private int getAnimationStyle(Animation animation) {
            // SIDE maps to the translucent style and SLIDE to the input method style, and any
            // other constant falls to the standard dialog animation.
            switch (animation) {
                case SIDE:
                    return android.R.style.Animation_Translucent;
                case SLIDE:
                    return android.R.style.Animation_InputMethod;
                default:
                    return android.R.style.Animation_Dialog;
            }
        }
    }
}
