/*
 * Binds a label array and an icon array, index for index, to card rows in a RecyclerView. A tap on
 * a card runs an action chosen by the card's label: opening the bus route screen, opening a store
 * page, or offering a share chooser. The click listener is attached once per holder, when it is
 * created, and reads the label at tap time, so a recycled card acts on the row it currently shows.
 * Activities are started through a static activity field set by the latest constructor call.
 */
package com.belbetec.rtc.bus.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder> {
	/**
	 * The field is static so the static ViewHolder can reach it. Every adapter shares it, so a new
	 * adapter replaces the activity an older one uses.
	 */
	static Activity activity;
    public String[] NAMES_DATA;
    public int[] APPICONS;

    public MyDataAdapter(Activity activity,String[] NAMES_DATA,int[] APPICONS){
        this.NAMES_DATA = NAMES_DATA;
        this.APPICONS = APPICONS;
        MyDataAdapter.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_list_cardview_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
         holder.info_textView.setText(NAMES_DATA[position]);
         // APPICONS must have at least as many entries as NAMES_DATA, because getItemCount counts
         // rows from NAMES_DATA alone.
         holder.imageView.setImageResource(APPICONS[position]);
    }

    @Override
    public int getItemCount() {
        return NAMES_DATA.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView info_textView ;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
           
            info_textView = (TextView) view.findViewById(R.id.info_text);
            imageView= (ImageView) view.findViewById(R.id.imageView_rec);
            view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Dispatch depends on the exact label text set in HomeActivity.NAMES. A
					// label with no matching case does nothing.
					switch(info_textView.getText().toString()){
					case "City Bus Routes Hyd":
						
						// Starts MainActivity from the stored activity; that new instance reloads
						// the CSV.
						activity.startActivity(new Intent(activity,MainActivity.class));
							break;
							
					case "Recommended Apps":
						// create intent object
						Intent intent11 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
						// pass it to startActivity() method to invoke activity
						activity.startActivity(intent11);
							break;
							
					case "Rate This App":
						// create intent object
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belbetec.rtc.bus.info"));
						// pass it to startActivity() method to invoke activity
						activity.startActivity(intent);
							break;
						
					case "Share This App":
						
						// create intent object
						final Intent share = new Intent(android.content.Intent.ACTION_SEND);
		            	// set sharing scheme
				        share.setType("text/*");
		            	// set title
		            	share.putExtra(android.content.Intent.EXTRA_TITLE,"City Bus Routes Hyderabad");
					    // set subject
					    share.putExtra(Intent.EXTRA_SUBJECT, "City Bus Routes Hyderabad");
					    // define content
					    share.putExtra(Intent.EXTRA_TEXT, "City Bus Routes Hyderabad"+"\n"+"https://play.google.com/store/apps/details?id=com.belbetec.rtc.bus.info");
					    // pass it to startActivity() method to invoke activity
					    activity.startActivity(Intent.createChooser(share, "share"));
				
						
						break;
						
					}
				}
			});
        }
    }
}
