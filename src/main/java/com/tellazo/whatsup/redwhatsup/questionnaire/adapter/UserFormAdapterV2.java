/*
 * Shows each QuestionItem as a column of checkboxes that act as a single choice: checking one
 * unchecks its siblings, and unchecking it clears the question's answer. One shared listener,
 * checkListener, finds the question through the tag on the parent LinearLayout and stores the
 * chosen index on the QuestionItem. onBindViewHolder reads that index to restore the check on
 * recycled rows. getAnswerList converts the stored indices into UserAnswerItem objects carrying a
 * lettered answer code.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.questionnaire.helper.ChoiceSorter;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.ChoiceItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.QuestionItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerItem;

import java.util.ArrayList;

public class UserFormAdapterV2 extends RecyclerView.Adapter<UserFormAdapterV2.QuestionHolder>
{
    Context context;
    ArrayList<QuestionItem> questionList;
    LayoutInflater li;

    ChoiceSorter cs = new ChoiceSorter();

    int px;

    /**
     * Starts at 0 and is raised on every check event and lowered on every uncheck event in
     * checkListener.
     */
    int selectedCount;


    public UserFormAdapterV2(Context context, ArrayList<QuestionItem> questionList)
    {
        this.context = context;
        this.questionList = questionList;
        li = LayoutInflater.from(this.context);
        // Converts 5dp to pixels for the top margin of long choices; a density of 2.0 gives 10.
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());

        this.selectedCount = 0;
    }


    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = li.inflate(R.layout.user_question_item3, parent, false);
        QuestionHolder qnnHolder = new QuestionHolder(view);
        return qnnHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position)
    {
        // The answer layout is tagged with this position before its checkboxes are built;
        // checkListener reads that tag to know which QuestionItem to update.
        QuestionItem qnn = questionList.get(position);
        ArrayList<ChoiceItem> choiceList = qnn.getChoiceList();

        //Set Tag
        holder.llAnswer.setTag(position);

        holder.tvQstNo.setText(qnn.getQuestionId());
        holder.tvQst.setText(qnn.getQuestion());

        //Remove existing
        holder.llAnswer.removeAllViews();

        //Get answer list from question list
        for (int i = 0; i < choiceList.size(); i++)
        {
            // Each id is position * 10 + choice index, so row 3, choice 2 gets id 32.
            // checkListener compares these ids among the children of one layout to find the box
            // that was toggled.
            AppCompatCheckBox checkBox = new AppCompatCheckBox(context);

            //Set Checkbox ID
            checkBox.setId(position * 10 + i);

            checkBox.setText(choiceList.get(i).getChoice());

            checkBox.setTag(String.valueOf(i));
            //Set Listener
            checkBox.setOnCheckedChangeListener(checkListener);

            //If text length >50 , then set layout margin top by 5dp.
            if (choiceList.get(i).getChoice() != null && choiceList.get(i).getChoice().length() > 50)
            {
                // Only choices longer than 50 characters get the 5dp top margin.
                LinearLayout.LayoutParams dynprms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                dynprms.setMargins(0, px, 0, 0);
                checkBox.setLayoutParams(dynprms);
            }
            //Add to linear layout
            holder.llAnswer.addView(checkBox);
        }

        //Set Stored data in to views
        if (qnn.getSelectedItemPosition() != null)
        {
            //Cast object to int
            int pos = (int) qnn.getSelectedItemPosition();
            // checkListener is already attached, so this setChecked runs it: the same index is
            // saved again, the other boxes stay unchecked and selectedCount goes up by one. The
            // stored index must be below the number of choices.
            AppCompatCheckBox rb = (AppCompatCheckBox) holder.llAnswer.getChildAt(pos);
            rb.setChecked(true);
        }
    }

    @Override
    public int getItemCount()
    {
        return questionList.size();
    }

    public ArrayList<UserAnswerItem> getAnswerList()
    {
        ArrayList<UserAnswerItem> answerList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++)
        {
            QuestionItem qis = questionList.get(i);
            Integer selPos = qis.getSelectedItemPosition();

            // Null and -1 both mean unanswered and are skipped, so the result can hold fewer
            // entries than getItemCount.
            if (selPos != null && selPos != -1)
            {
                // 65 is 'A', so index 0 becomes A and 1 becomes B. For question id 4 with its
                // third choice selected, the code is "4.C".
                char qChar = (char) (65 + selPos);
                UserAnswerItem uans = new UserAnswerItem(
                        qis.getQuestionId(),
                        qis.getQuestion(),
                        qis.getChoiceList().get(selPos).getChoice(),
                        String.valueOf(qis.getQuestionId() + "." + qChar)
                );
                answerList.add(uans);
            }
        }
        return answerList;
    }


    /**
     * One listener instance serves every checkbox, and it relies on each checkbox's parent being
     * the tagged answer layout.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            Log.i("dbg","Check Changed called");
            LinearLayout parLayout = (LinearLayout) buttonView.getParent();
            // The parent's tag holds the adapter position set in onBindViewHolder, parsed back
            // from its string form.
            int position = Integer.valueOf(String.valueOf(parLayout.getTag()));

            if (isChecked)
            {
                selectedCount++;
                //Keep only the pressed checkbox checked
                for (int i = 0; i < parLayout.getChildCount(); i++)
                {
                    //Prevent continuous listen
                    ((AppCompatCheckBox) parLayout.getChildAt(i)).setOnCheckedChangeListener(null);

                    // Each sibling's listener is removed before setChecked and restored after, so
                    // changing siblings does not re-enter this method. The child whose id matches
                    // the toggled box keeps the check, and its index i is saved.
                    if (parLayout.getChildAt(i).getId() == buttonView.getId())
                    {
                        ((AppCompatCheckBox) parLayout.getChildAt(i)).setChecked(true);
                        //Save selected position in list data
                        questionList.get(position).setSelectedItemPosition(i);

                    } else
                    {
                        ((AppCompatCheckBox) parLayout.getChildAt(i)).setChecked(false);
                    }
                    ((AppCompatCheckBox) parLayout.getChildAt(i)).setOnCheckedChangeListener(checkListener);
                }

            } else
            {
                // Unchecking the selected box clears every sibling and stores null, so
                // getAnswerList treats the question as unanswered.
                selectedCount--;
                //Uncheck all checkboxes of this question
                for (int i = 0; i < parLayout.getChildCount(); i++)
                {
                    //Prevent continuous listen
                    ((AppCompatCheckBox) parLayout.getChildAt(i)).setOnCheckedChangeListener(null);
                    ((AppCompatCheckBox) parLayout.getChildAt(i)).setChecked(false);
                    ((AppCompatCheckBox) parLayout.getChildAt(i)).setOnCheckedChangeListener(checkListener);
                }

                //Save null in list ,against this question
                questionList.get(position).setSelectedItemPosition(null);
            }
        }

    };

    /***************
     * View Holder Implementation
     *************/
    class QuestionHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView tvQstNo, tvQst, tvClear;

        LinearLayout llAnswer;

        public QuestionHolder(@NonNull View itemView)
        {
            super(itemView);

            tvQstNo = itemView.findViewById(R.id.tv_qst_no);
            tvQst = itemView.findViewById(R.id.tv_question);
            // checkListener casts every child of this layout to AppCompatCheckBox, so only
            // checkboxes may be added to it.
            llAnswer = itemView.findViewById(R.id.ll_answers);
            tvClear = itemView.findViewById(R.id.tv_clear_selection);
        }
    }
}
