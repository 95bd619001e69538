/*
 * Feeds a list of feedback messages to a list view, one FeedbackItemView per row, reusing the
 * recycled row when one is passed in. addMessage and clearMessages edit that same list in place,
 * and neither calls notifyDataSetChanged.
 */
package app.auth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.hockeyapp.android.objects.FeedbackMessage;

public class FeedbackListAdapter extends BaseAdapter{
    public ArrayList<FeedbackMessage> messages;
    public Context context;

    public FeedbackListAdapter(Context context, ArrayList<FeedbackMessage> messages){
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so later changes through either
        // reference are seen by both.
        this.messages = messages;
    }

    public void addMessage(FeedbackMessage message){
        if(message!=null&&messages!=null){
            messages.add(message);
        }
    }

    public void clearMessages(){
        if(messages!=null){
            messages.clear();
        }
    }
    /**
     * Unlike the two mutators, getCount, getItem and getView do not check for a null list and
     * throw if messages is null.
     */
    public int getCount(){
        return messages.size();
    }

    public Object getItem(int position){
        return messages.get(position);
    }

    public long getItemId(int index){
        return index;
    }

    public View getView(int position, View view, ViewGroup parent){
        FeedbackMessage message = messages.get(position);
        FeedbackItemView feedbackItemView = null;
        if(view==null){
            feedbackItemView = new FeedbackItemView(context, null);
        }else{
            // A recycled view of any other type throws ClassCastException here.
            feedbackItemView = (FeedbackItemView)view;
        }

        // A null message leaves the recycled row showing its old content; only its index changes.
        if(message!=null){
            feedbackItemView.setFeedbackMessage(message);
        }
        feedbackItemView.setIndex(position);
        return feedbackItemView;
    }
}
