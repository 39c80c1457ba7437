/*
 * One click listener type serves four PaywallFragment buttons, and the kind given at construction
 * picks the handler: 0 is close, 1 is restore, 2 is terms and anything else is privacy.
 */
package uk.co.valroro.feature.paywall.ui;

import android.view.View;

public final class PaywallClickListener implements View.OnClickListener {
    public final int kind;
    public final PaywallFragment fragment;

    public PaywallClickListener(PaywallFragment f, int kind) {
        this.kind = kind;
        this.fragment = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PaywallFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                PaywallFragment.onRestoreClick(this.fragment, view);
                return;
            case 2:
                PaywallFragment.onTermsClick(this.fragment, view);
                return;
            // Every kind outside 0 to 2, negative values included, ends here, so an unexpected
            // kind opens privacy instead of throwing.
            default:
                PaywallFragment.onPrivacyClick(this.fragment, view);
                return;
        }
    }
}
