/*
 * Scroll view that first offers touch events to the custom views inside its one container child,
 * so a custom view being dragged keeps getting events instead of the view scrolling.
 */
package dev.huy.android.libs.other.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class ScrollView extends android.widget.ScrollView{
	
	public ScrollView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	public boolean onTouchEvent(MotionEvent ev) {

		// Expects child 0 to be a ViewGroup. Children that are not CustomView fail the cast and
		// are skipped.
		for (int i = 0; i < ( (ViewGroup)this.getChildAt(0)).getChildCount(); i++){
			try{
				CustomView child = ( (CustomView)( (ViewGroup)this.getChildAt(0)).getChildAt(i));

				// The first child with isLastTouch set gets the event, and the event is consumed
				// there.
				if (child.isLastTouch){
					child.onTouchEvent(ev);
					return(true);
				}
			}
			catch(ClassCastException e){}
		}
		return super.onTouchEvent(ev);

	}
	
}
