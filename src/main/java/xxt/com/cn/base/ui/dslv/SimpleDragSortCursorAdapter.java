package xxt.com.cn.base.ui.dslv;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An implementation of the {@link ResourceDragSortCursorAdapter} that is used
 * to map columns in a {@link Cursor} to views in a layout. Each view id is
 * bound to the column at the same index: a {@link TextView} gets the column
 * text, an {@link ImageView} gets it as an image resource id or, failing that,
 * as an image URI.
 */
public class SimpleDragSortCursorAdapter extends ResourceDragSortCursorAdapter {			

	String[] columnNames;
	protected int[] viewIds;
	protected int[] columnIndices;	
	private int textColumn;
	private LabelProvider stringConverter;

	private BindFilter bindFilter;

	/**
	 * Binds the column named from[i] to the view with id to[i] in each row.
	 */
	public SimpleDragSortCursorAdapter(Context context, int layout, String[] from, int[] to) {
		super(context, layout);
		columnNames = from;
		viewIds = to;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final BindFilter binder = bindFilter;		

		// viewIds and columnIndices are paired by index, so columnIndices must be at least as long
		// as viewIds. It stays null until a non-null cursor is swapped in.
		final int count = viewIds.length;
		final int[] from = columnIndices;
		final int[] to = viewIds;

		for (int i = 0; i < count; i++) {
			final View v = view.findViewById(to[i]);
			// Ids that are not present in the row layout are skipped.
			if (v != null) {
				// a filter that reports true skips the default binding
				boolean bound = false;
				if (binder != null) {
					bound = binder.isFiltered();
				}				

				if (!bound) {
					// A null column value is bound as empty text.
					String text = cursor.getString(from[i]);
					if (text == null) {
						text = "";
					}

					if (v instanceof TextView) {
						((TextView) v).setText(text);
					} 

					else if (v instanceof ImageView) {							
						ImageView iv = (ImageView) v;							
						// A numeric value is taken as a drawable resource id; anything else is
						// parsed as a URI.
						try {
							iv.setImageResource(Integer.parseInt(text));
						} catch (NumberFormatException nfe) {
							iv.setImageURI(Uri.parse(text));
						}							
					} 

					else {
						// Only TextView and ImageView can be bound. Any other view type with a
						// listed id ends binding with this exception.
						throw new IllegalStateException(v.getClass().getName()
								+ " is not a "
								+ " view that can be bounds by this SimpleCursorAdapter");
					}
				}
			}
		}
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		// A label provider takes precedence over textColumn. A negative textColumn falls back to
		// the default conversion.
		return stringConverter != null ? stringConverter.getLabel()
				: textColumn >= 0 ? cursor.getString(textColumn)
						: super.convertToString(cursor);
	}

	/**
	 * Swaps the Cursor currently held in this adapter with a new one and
	 * looks up the index of each configured column in the new cursor.
	 * 
	 * @see android.support.v4.widget.CursorAdapter#swapCursor(Cursor)
	 */
	@Override
	public Cursor swapCursor(Cursor c) {
		final String[] from = columnNames;
		if (c != null) {
			final int count = from.length;
			// The array is reused when the column count is unchanged.
			if (columnIndices == null || columnIndices.length != count) {
				columnIndices = new int[count];
			}
			for (int i = 0; i < count; i++) {
				// Throws IllegalArgumentException when the new cursor lacks a configured column,
				// before super.swapCursor runs, so the old cursor stays in place.
				columnIndices[i] = c.getColumnIndexOrThrow(from[i]);
			}
		} else {
			columnIndices = null;
		}

		// Indices are looked up before swapping, because the swap can lead to rebinding, which
		// reads columnIndices.
		return super.swapCursor(c);
	}
}
