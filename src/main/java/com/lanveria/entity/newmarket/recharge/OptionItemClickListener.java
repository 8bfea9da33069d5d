/*
 * Passes a pay option list click to PayOptionController. The clicked position is stored in
 * selectedIndex before onOptionSelected runs, so the index changes even when that method returns
 * early for a limited or null option.
 */
package com.lanveria.entity.newmarket.recharge;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handle the click operation.
 */
class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final PayOptionController controller;

    OptionItemClickListener(PayOptionController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.selectedIndex = position;
        controller.onOptionSelected(position);
    }
}
