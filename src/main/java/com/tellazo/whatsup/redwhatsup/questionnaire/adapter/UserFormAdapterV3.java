/*
 * Shows a list of multiple-choice questions in a RecyclerView and records one chosen answer per
 * question. Each bound row rebuilds its choices as checkable text views inside llAnswer, and the
 * row position is kept as that container's tag. The shared click listener reads the tag and writes
 * the chosen index back into the matching QuestionItem. The selection therefore lives in
 * questionList rather than in the views, so a recycled row gets it back on bind, and getAnswerList
 * later turns the stored indexes into UserAnswerItem objects.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.questionnaire.helper.ChoiceSorter;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.ChoiceItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.QuestionItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerItem;

import java.util.ArrayList;

public class UserFormAdapterV3 extends RecyclerView.Adapter<UserFormAdapterV3.QuestionHolder> {

    Context context;
    LayoutInflater li;
    ArrayList<QuestionItem> questionList;
    /**
     * Top margin for long choices, converted once from 5dp to pixels; on a screen with density 2.0
     * this is 10.
     */
    int px;
    ChoiceSorter cs = new ChoiceSorter();

    public UserFormAdapterV3(Context context, ArrayList<QuestionItem> questionList) {
        this.context = context;
        this.questionList = questionList;
        li = LayoutInflater.from(context);
        px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5,
                context.getResources().getDisplayMetrics()
        );


    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = li.inflate(R.layout.user_question_item4, parent, false);

        return new QuestionHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {

        QuestionItem item = questionList.get(position);
        ArrayList<ChoiceItem> choiceList = item.getChoiceList();
        // The click listener reads this tag to find which QuestionItem to update.
        holder.llAnswer.setTag(position);
        holder.tvQstNo.setText(item.getQuestionId());
        holder.tvQst.setText(item.getQuestion());
        // Add Choice List
        holder.llAnswer.removeAllViews();
        // Views from an earlier binding were just cleared because holders are recycled. Children
        // are added in choiceList order, so a child's index in llAnswer equals its choice index,
        // which both the click listener and the restore step below rely on.
        for (int ci = 0; ci < choiceList.size(); ci++) {
            AppCompatCheckedTextView tv = new AppCompatCheckedTextView(context);
            // The click listener uses this id to tell the clicked child apart from its siblings;
            // for position 3 and choice 2 it is 32.
            tv.setId(position * 10 + ci);
            tv.setText(choiceList.get(ci).getChoice());
            tv.setTag(String.valueOf(ci));
                tv.setCheckMarkDrawable(R.drawable.ic_selected_24);

            tv.setChecked(false);
            tv.setOnClickListener(simpleClickListener);
            // Manage Margin
            if (choiceList.get(ci).getChoice() != null && choiceList.get(ci).getChoice().length() > 50) {
                // Only choices longer than 50 characters get the extra top margin; shorter ones
                // keep the default layout.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, px, 0, 0);
                tv.setLayoutParams(lp);
            }
            holder.llAnswer.addView(tv);

        }
        // The stored index is applied only after the children exist. It can come from an earlier
        // click or from QuestionItem.updateSelectedItemPosition, and null means no choice yet.
        if (item.getSelectedItemPosition() != null) {
            int selectedItem = item.getSelectedItemPosition();
            Log.i("dbg", "Selected Question " + position + " , Answer " + selectedItem);
            ((AppCompatCheckedTextView) holder.llAnswer.getChildAt(selectedItem)).setChecked(true);
        }


    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    class QuestionHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvQstNo, tvQst, tvClear;
        LinearLayout llAnswer;

        public QuestionHolder(@NonNull View itemView) {
            super(itemView);
            tvQstNo = itemView.findViewById(R.id.tv_qst_no);
            tvQst = itemView.findViewById(R.id.tv_question);
            llAnswer = itemView.findViewById(R.id.ll_answers);
            tvClear = itemView.findViewById(R.id.tv_clear_selection);

        }
    }


    /**
     * Works as a single-choice toggle: clicking an unchecked choice checks it, unchecks its
     * siblings and saves its index. Clicking the choice that is already checked changes nothing,
     * so a selection can be switched here but not cleared.
     */
    View.OnClickListener simpleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean selected = !((CheckedTextView) v).isChecked();
            Log.i("dbg", "Check Changed called");

            // Runs only when the clicked view reports unchecked before the loop.
            if (selected) {
                LinearLayout ll = (LinearLayout) v.getParent();
                // Despite the name, this is the bound row position, so it indexes questionList.
                int questionId = Integer.valueOf(String.valueOf(ll.getTag()));
                for (int index = 0; index < ll.getChildCount(); index++) {
                    ll.getChildAt(index).setOnClickListener(null);
                    if (ll.getChildAt(index).getId() == v.getId()) {
                        ((AppCompatCheckedTextView) ll.getChildAt(index)).setChecked(true);
                        questionList.get(questionId).setSelectedItemPosition(index);
                    } else {
                        ((AppCompatCheckedTextView) ll.getChildAt(index)).setChecked(false);
                    }
                    ll.getChildAt(index).setOnClickListener(simpleClickListener);
                }
            }

        }
    };

    /**
     * Collects answers in question order and skips questions whose selection is null or -1, so an
     * unanswered form gives an empty list. Each entry keeps the question text and the chosen
     * choice text, with AnswerNumber set to "0".
     */
    public ArrayList<UserAnswerItem> getAnswerList() {
        ArrayList<UserAnswerItem> ansArray = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionItem item = questionList.get(i);
            Integer itemSelected = item.getSelectedItemPosition();
            if (itemSelected != null && itemSelected != -1) {
                UserAnswerItem ai = new UserAnswerItem(item.getQuestionId(), item.getQuestion(), item.getChoiceList().get(itemSelected).getChoice());
                ansArray.add(ai);
            }

        }

        return ansArray;
    }
}
