/*
 * Wires ProtalServiceDialog's views by id: the one-argument constructor searches the dialog's
 * decor view, stores the text view and both buttons in the dialog's fields, and routes both button
 * clicks to onViewClicked through debouncing listeners. The button views are kept so that unbind
 * can detach their listeners and clear every reference.
 */
package com.pritavio.nhseller.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.pritavio.nhseller.R;

public class ProtalServiceDialog_ViewBinding implements Unbinder {

    private ProtalServiceDialog target;

    private View btnCancelView;
    private View btnConfirmView;

    public ProtalServiceDialog_ViewBinding(ProtalServiceDialog dialog) {
        // The decor view holds the content set by setContentView, so the dialog must already have
        // its layout when this runs.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public ProtalServiceDialog_ViewBinding(final ProtalServiceDialog target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);

        // findRequiredView throws IllegalStateException when the id is missing, naming the field
        // and method in the message.
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");

        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", BGButton.class);

        btnCancelView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");

        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", BGButton.class);

        btnConfirmView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * A second call finds target null and throws, so each binding can be cleared only once.
     */
    @Override
    public void unbind() {
        ProtalServiceDialog target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTip = null;

        target.btnCancel = null;

        target.btnConfirm = null;

        btnCancelView.setOnClickListener(null);

        btnCancelView = null;

        btnConfirmView.setOnClickListener(null);

        btnConfirmView = null;
    }
}
