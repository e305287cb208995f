/*
 * Binds each QuestionItem to a row showing its number, its text and a RadioGroup with one radio
 * button per choice. The chosen index is stored on the QuestionItem itself through
 * setSelectedItemPosition, both when the user presses a button and when the clear link is tapped.
 * onBindViewHolder reads that index back to re-check the button when a row is recycled.
 * getAnswerList turns the stored indices into UserAnswerItem objects, one per answered question.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.questionnaire.helper.ChoiceSorter;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.ChoiceItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.QuestionItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerItem;

import java.util.ArrayList;

public class UserFormAdapter extends RecyclerView.Adapter<UserFormAdapter.QuestionHolder>
{
    Context context;
    ArrayList<QuestionItem> questionList;
    LayoutInflater li;

    ChoiceSorter cs = new ChoiceSorter();

    int px;


    public UserFormAdapter(Context context, ArrayList<QuestionItem> questionList)
    {
        this.context = context;
        this.questionList = questionList;
        li = LayoutInflater.from(this.context);
        // Converts 5dp to pixels for the top margin of long choices; on a screen with density 2.0
        // this gives 10.
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());

    }


    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = li.inflate(R.layout.user_question_item2, parent, false);
        QuestionHolder qnnHolder = new QuestionHolder(view);
        return qnnHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position)
    {
        QuestionItem qnn = questionList.get(position);
        ArrayList<ChoiceItem> choiceList = qnn.getChoiceList();
        holder.tvQstNo.setText(qnn.getQuestionId());
        holder.tvQst.setText(qnn.getQuestion());

        //Remove existing
        holder.rgAnswer.removeAllViews();

        //Get answer list from question list
        for (int i = 0; i < choiceList.size(); i++)
        {
            // Recycled holders still carry the previous question's buttons, so they are removed
            // above and recreated on every bind.
            AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
            radioButton.setText(choiceList.get(i).getChoice());
            // The tag is the choice index as a string. The group listener parses it back into the
            // stored selection, so it must follow the choice list order.
            radioButton.setTag(String.valueOf(i));

            //If text length >50 , then set layout margin top by 5dp.
            if (choiceList.get(i).getChoice() != null && choiceList.get(i).getChoice().length() > 50)
            {
                // Only choices longer than 50 characters get the 5dp top margin; shorter ones keep
                // the group's default layout params.
                RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );
                rprms.setMargins(0, px, 0, 0);
                radioButton.setLayoutParams(rprms);
            }

            //Add to radiobutton group
            holder.rgAnswer.addView(radioButton);
        }

        //Set Stored data in to views
        if (qnn.getSelectedItemPosition() != null)
        {
            //Cast object to int
            holder.rgAnswer.clearCheck();
            // The stored index picks a child in choice order, so index 2 checks the third button.
            // It must be below the choice count for getChildAt to return a button. The clearCheck
            // above and this setChecked both fire the group listener, which ignores them because
            // no button is pressed.
            int pos = (int) qnn.getSelectedItemPosition();
            Log.i("dbg", "Selected Question " + position + " , Answer " + pos);
            AppCompatRadioButton rb = (AppCompatRadioButton) holder.rgAnswer.getChildAt(pos);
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

            // Null and -1 both count as unanswered and are skipped, so the list can be shorter
            // than getItemCount. A stored index of 1 sends the text of choice list entry 1.
            if (selPos != null && selPos != -1)
            {
                UserAnswerItem uans = new UserAnswerItem(
                        qis.getQuestionId(),
                        qis.getQuestion(),
                        qis.getChoiceList().get(selPos).getChoice()
                );
                answerList.add(uans);
            }
        }
        return answerList;
    }

    /***************
     * View Holder Implementation
     *************/
    class QuestionHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView tvQstNo, tvQst, tvClear;

        RadioGroup rgAnswer;

        public QuestionHolder(@NonNull View itemView)
        {
            super(itemView);

            tvQstNo = itemView.findViewById(R.id.tv_qst_no);
            tvQst = itemView.findViewById(R.id.tv_question);
            rgAnswer = itemView.findViewById(R.id.rg_answers);
            tvClear = itemView.findViewById(R.id.tv_clear_selection);

            //Setting onchange for container radio group.
            rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    //Get Qst no
                    int position = getAdapterPosition();
                    // The pressed check below keeps programmatic changes from onBindViewHolder and
                    // clearCheck from writing to the list.
                    String radioTag = "";
                    Integer selPos = null;

                    //Only react when the change was made by the user pressing the button.
                    if (checkedId != -1 && group.findViewById(checkedId) != null && group.findViewById(checkedId).isPressed())
                    {
                        if (group.findViewById(checkedId).getTag() != null)
                        {
                            radioTag = String.valueOf(group.findViewById(checkedId).getTag());
                            // A tag of "null" stores null, clearing the answer; any other tag is
                            // parsed as the choice index.
                            if (!radioTag.trim().equalsIgnoreCase("null"))
                            {
                                selPos = Integer.valueOf(radioTag);
                            }
                            //Store selected position of the answer
                            questionList.get(position).setSelectedItemPosition(selPos);
                        }
                    }
                }
            });


            //Clear Selection On button Click
            tvClear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The model is cleared here, before clearCheck, because the change event
                    // clearCheck fires has checkedId -1 and the group listener ignores it.
                    int position = getAdapterPosition();
                    //Clear array item property
                    questionList.get(position).setSelectedItemPosition(null);
                    //Clear layout
                    rgAnswer.clearCheck();
                }
            });
        }
    }

}
