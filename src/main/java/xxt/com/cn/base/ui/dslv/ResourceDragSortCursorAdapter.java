package xxt.com.cn.base.ui.dslv;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link DragSortCursorAdapter} that inflates its item views and drop down
 * views from layout resources.
 */
public abstract class ResourceDragSortCursorAdapter extends DragSortCursorAdapter {

	/**
	 * The inflater used to inflate the XML layout resources
	 */
	private LayoutInflater inflater;

	/**
	 * The layout used to create new views.
	 */
	private int layout;

	/**
	 * The layout used to create drop down views.
	 */
	private int dropDownLayout;

	/**
	 * Rows and drop down views both come from layout; the cursor is supplied later through
	 * changeCursor or swapCursor.
	 */
	public ResourceDragSortCursorAdapter(Context context, int layout) {
		this.layout = dropDownLayout = layout;
		inflater = LayoutInflater.from(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#newDropDownView(android.content
	 * .Context, android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false because the adapter view attaches the row itself. parent is passed
		// only so the root layout parameters are resolved.
		return inflater.inflate(dropDownLayout, parent, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#newView(android.content.Context,
	 * android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Same as the drop-down view, but with the item layout.
		return inflater.inflate(layout, parent, false);
	}
}
