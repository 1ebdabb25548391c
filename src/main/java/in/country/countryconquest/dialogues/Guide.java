/*
 * Shows a swipeable pager of help images, with two labels that both just close the activity. The
 * intent extra "guide_val", defaulting to 1, picks the set: 1 gives the three images in resource1
 * and any other value gives the five in resource2. The adapter's page count and each page fragment
 * both read res_type from the activity, so the number of pages and the array that is indexed come
 * from the same set. Each page keeps its position in its arguments.
 */
package in.country.countryconquest.dialogues;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.country.countryconquest.R;

public class Guide extends FragmentActivity
{
	/**
	 * resource1 is used when guide_val is 1, and resource2 for any other value.
	 */
	private static final int[] resource1 = { R.drawable.help1, R.drawable.help2, R.drawable.help3 };
	private static final int[] resource2 = { R.drawable.hel1, R.drawable.hel2, R.drawable.hel3, R.drawable.hel4, R.drawable.hel5 };
	
	private static final String TAG = Guide.class.getSimpleName();
	
	Typeface fonttype;
	TextView gotit,skip;
	int res_type = 1;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ref);
		
		gotit = (TextView) findViewById(R.id.gotit);
		skip = (TextView) findViewById(R.id.skip);
		fonttype = Typeface.createFromAsset(getAssets(), "fonts/josenbold.ttf");
		
		gotit.setTypeface(fonttype);
		skip.setTypeface(fonttype);
		
		// This must be read before setAdapter below, because the pager asks getCount right away
		// and the pages read it too.
		res_type = getIntent().getIntExtra("guide_val", 1);
		
		MyFragmentStatePager adpter=new MyFragmentStatePager(getSupportFragmentManager());
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(adpter);

		gotit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}			
		});		
		
	}
	
	public class MyFragmentStatePager extends FragmentStatePagerAdapter
	{
		public MyFragmentStatePager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) 
		{
			// The constructor stores the position in the arguments, so a page rebuilt after
			// recreation still knows its index.
			return new MyFragment(arg0);
		}

		@Override
		public int getCount() 
		{
			// For example, guide_val 2 gives res_type 2, which means 5 pages, at positions 0 to 4.
			int len = 1;
			
			if(res_type == 1)
				len = resource1.length;
			else
				len = resource2.length;
			return len;
		}
	}
	
	/**
	 * Static, so the framework can rebuild it after a rotation; the position travels in its
	 * arguments, and it reads res_type from the activity.
	 */
	@SuppressLint("ValidFragment")
	public static class MyFragment extends Fragment
	{
		private int position;

		public MyFragment() {
		}

		public MyFragment(int position) {
			Bundle args = new Bundle();
			args.putInt("position", position);
			setArguments(args);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
		{
			// The position comes from the arguments and lies within the page count, which matches
			// the array chosen below.
			position = getArguments().getInt("position");
			ImageView imageView = new ImageView(getActivity());
			// The cast requires the page to be hosted by Guide.
			if(((Guide) getActivity()).res_type == 1)
				imageView.setImageResource(resource1[position]);
			else
				imageView.setImageResource(resource2[position]);
			
			return imageView;
		}
	}
	
}
