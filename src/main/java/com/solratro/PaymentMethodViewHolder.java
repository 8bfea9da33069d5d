/*
 * Caches the three views of one payment method row, so PaymentMethodAdapter can rebind recycled
 * rows without looking them up again.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

final class PaymentMethodViewHolder
{
    public ImageView img;
    public TextView methodText;
    public ImageView hotIcon;
    final PayMethodPopup owner;

    PaymentMethodViewHolder(PayMethodPopup paymentmethodspopup)
    {
        super();
        owner = paymentmethodspopup;
    }
}
