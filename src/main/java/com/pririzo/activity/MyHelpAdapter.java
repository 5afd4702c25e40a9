/*
 * Lists question and answer pairs taken from two parallel lists, using the inflated help_item
 * layout. On first inflation the row's two TextViews are found, set to fake-bold and kept in a
 * Holder stored as the row's tag, so recycled rows skip the lookup. A row whose question is an
 * empty string hides the question view and shows only the answer.
 */
package com.pririzo.activity;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pririzo.util.MResource;

import java.util.ArrayList;

public class MyHelpAdapter extends BaseAdapter {
        
        ArrayList<String> questionList;
        ArrayList<String> answerList;
        LayoutInflater mInflater;
        Context context;
        /**
         * Overwritten on every getView call, so it only carries the current row's holder within
         * that call.
         */
        Holder holder;
        /**
         * answers needs at least as many entries as questions, since the count comes from
         * questions and getView reads answers at the same index.
         */
        public MyHelpAdapter(Context c,ArrayList<String> questions,ArrayList<String> answers){
                context = c;
                answerList = answers;
                questionList = questions;
                mInflater = LayoutInflater.from(context);
        }
    
        public int getCount() {
                return questionList.size();
        }
    
        public Object getItem(int position) {
           return null;
        }
    
        public long getItemId(int position) {
            return position;
        }
    
        public View getView(int position, View convertView, ViewGroup parent) {
           // Only new rows are inflated and set up. The fake-bold paint setting stays on the views
           // when they are reused.
           if (convertView ==null){
                   convertView = mInflater.inflate(
                   MResource.getIdByName("layout", "help_item"), null);   
              
               holder = new Holder();               
               holder.question = (TextView)convertView.findViewById(MResource.getIdByName("id", "help_question"));
               holder.answer = (TextView)convertView.findViewById(MResource.getIdByName("id", "help_answer"));
              
               TextPaint tpaint = holder.question.getPaint();
               tpaint.setFakeBoldText(true);
               TextPaint mPaint = holder.answer.getPaint();
               mPaint.setFakeBoldText(true);
              
               convertView.setTag(holder);
       } else holder = (Holder)convertView.getTag();

   if(holder!=null) {  
       // The row and both its text views take the position as their view id, so the ids change
       // whenever a row is reused for another position.
       convertView.setId(position);
       holder.setId(position);
       // The else branch sets VISIBLE again because a reused row may have had its question hidden
       // for an earlier position.
       if(questionList.get(position).equals("")){
               holder.question.setVisibility(View.GONE);
       }else{
               holder.question.setText(questionList.get(position));
               holder.question.setVisibility(View.VISIBLE);
       }
       holder.answer.setText(answerList.get(position));  
       
   }
  
   return convertView;
           
        }       
        
       /**
        * Caches the two TextViews of one row so reuse needs no findViewById.
        */
       class Holder {
           TextView question;
           TextView answer;
           void setId(int position) {
                   question.setId(position);
                   answer.setId(position);
          }
       }
        
  
}
