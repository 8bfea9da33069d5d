/*
 * Records one option choice in the landscape row layout. It stores the 1-based option index under
 * the question's ID, replacing any earlier pick, and redraws the list so the check mark moves.
 */
package com.solratro;

import android.view.View;

class LandOptionClickListener implements View.OnClickListener {
    final QuestionnaireAdapter adapter;
    private final int questionIndex;
    private final int optionIndex;

    LandOptionClickListener(QuestionnaireAdapter adapter, int questionIndex, int optionIndex) {
        this.adapter = adapter;
        this.questionIndex = questionIndex;
        this.optionIndex = optionIndex;
    }

    @Override
    public void onClick(View paramView) {
        // The position is turned into the question ID through questionKeys, so the answer is keyed
        // the same way initMaps seeded it.
        adapter.popup.selectedAnswers.put(
                adapter.popup.questionKeys.get(questionIndex), optionIndex);
        adapter.notifyDataSetChanged();
    }
}
