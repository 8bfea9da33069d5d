/*
 * Records one option choice in the portrait row layout. It puts the 1-based option index under the
 * question's ID through questionKeys, replacing any earlier pick, and calls notifyDataSetChanged
 * so getView redraws the check marks.
 */
package com.solratro;

import android.view.View;

class PortOptionClickListener implements View.OnClickListener {
    final QuestionnaireAdapter adapter;
    private final int questionIndex;
    private final int optionIndex;

    PortOptionClickListener(QuestionnaireAdapter adapter, int questionIndex, int optionIndex) {
        this.adapter = adapter;
        this.questionIndex = questionIndex;
        this.optionIndex = optionIndex;
    }

    @Override
    public void onClick(View paramView) {
        adapter.popup.selectedAnswers.put(
                adapter.popup.questionKeys.get(questionIndex), optionIndex);
        adapter.notifyDataSetChanged();
    }

}
