/*
 * Stores the area code chosen in the spinner on the popup and resizes the phone field's length
 * limit to match, so each later selection replaces the earlier limit.
 */
package com.solratro;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

/**
 * 区号选择响应函数
 * 
 */
class AreaCodeSelectListener implements AdapterView.OnItemSelectedListener
{
    final SafeUpgradePopup popup;

    AreaCodeSelectListener(SafeUpgradePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        String areaCodeItem = popup.areaAdapter.getItem(position).toString();
        // The code is whatever follows the last "+", so an item like "Thailand +66" gives "66";
        // with no "+" at all, lastIndexOf returns -1 and the whole item text is kept.
        popup.areaCode = areaCodeItem.substring(areaCodeItem.lastIndexOf("+")
                + 1);
        // 如果是泰国地区则需要限制手机号的长度为9
        if ("66".equals(popup.areaCode))
        {
            popup.phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
        }
        else
        {
            popup.phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

}
