package xxt.com.cn.base.ui.dslv;

import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A CursorAdapter that supports removing and moving items through the
 * {@link DragSortListener} callbacks. Removed and moved positions are kept in
 * a positional mapping, so that {@link #getView(int, View, ViewGroup)} returns
 * the item that was at the given position before the removal/move.
 */
public abstract class DragSortCursorAdapter extends CursorAdapter implements DragSortListener {

	/*
	 * Positional mapping for items that have been moved. Each position p maps
	 * to index of this array, and this array maps to the returned
	 * underlying-adapter position. Only deviant mappings are stored. If a
	 * mapping isn't found, the return value is equal to p.
	 */
	private SparseIntArray positionMap;

	/*
	 * List of positions to be removed.
	 */
	private ArrayList<Integer> removedPositions;

	/**
	 * Stored positions refer to rows of the previous cursor, so both are emptied whenever the
	 * cursor changes.
	 */
	private void clearMappings() {
		positionMap.clear();
		removedPositions.clear();
	}

	/**
	 * Drops entries that map a position to itself, because lookups already default to the
	 * position. This keeps only deviant mappings.
	 */
	private void pruneIdentityMappings() {
		ArrayList<Integer> identityStack = new ArrayList<Integer>();
		final int mapSize = positionMap.size();
		for (int k = 0; k < mapSize; k++) {
			if (positionMap.keyAt(k) == positionMap.valueAt(k)) {
				identityStack.add(positionMap.keyAt(k));
			}
		}

		// Keys are collected first and deleted afterwards, because deleting inside the first loop
		// would shift keyAt and valueAt.
		final int stackSize = identityStack.size();
		for (int k = 0; k < stackSize; k++) {
			positionMap.delete(identityStack.get(k));
		}
	}

	@Override
	public final void remove(int which) {
		// Records the underlying row, not the visible position, so removing the same row twice
		// counts once.
		final int mappedPos = positionMap.get(which, which);
		if (!removedPositions.contains(mappedPos)) {
			removedPositions.add(mappedPos);
		}

		// getCount() is read after removedPositions grew, so this is already the new visible
		// count. With 5 items, remove(2) makes position 2 show what 3 showed and 3 show what 4
		// showed.
		final int lastPos = getCount();
		for (int k = which; k < lastPos; k++) {
			positionMap.put(k,
					positionMap.get(k + 1, k + 1));
		}

		// The old last position no longer exists.
		positionMap.delete(lastPos);
		pruneIdentityMappings();
		notifyDataSetChanged();
	}

	@Override
	public final void drop(int from, int to) {
		if (from == to) {
			return;
		}

		// Read before the shift loops overwrite the entry at from.
		final int mappedFrom = positionMap.get(from, from);
		// Change position mapping
		if (from > to) {
			// Moving up: each position from from down to to+1 takes what the position before it
			// showed. So drop(4, 1) makes 4 show old 3 and 2 show old 1, then 1 shows old 4.
			for (int k = from; k > to; --k)
				positionMap.put(k,
						positionMap.get(k - 1, k - 1));
		} else { // from < to
			// Moving down: each position from from up to to-1 takes what the position after it
			// showed.
			for (int k = from; k < to; ++k)
				positionMap.put(k,
						positionMap.get(k + 1, k + 1));
		}

		positionMap.put(to, mappedFrom);
		pruneIdentityMappings();

		notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#changeCursor(android.database
	 * .Cursor)
	 */
	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		clearMappings();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// Removed rows stay in the cursor and are only left out of the count.
		return super.getCount() - removedPositions.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#getDropDownView(int,
	 * android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		int mappedPosition = positionMap.get(position, position);
		return super.getDropDownView(mappedPosition, convertView, parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return super.getItem(positionMap.get(position,
				position));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return super.getItemId(positionMap.get(position,
				position));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.widget.CursorAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int mappedPosition = positionMap.get(position, position);
		return super.getView(mappedPosition, view, parent);
	}

	/**
	 * Starts with no context and no cursor; a cursor is supplied later through changeCursor or
	 * swapCursor.
	 */
	protected DragSortCursorAdapter() {
		super(null, null);
		positionMap = new SparseIntArray();
		removedPositions = new ArrayList<Integer>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.CursorAdapter#swapCursor(android.database
	 * .Cursor)
	 */
	@Override
	public Cursor swapCursor(Cursor oldc) {
		Cursor old = super.swapCursor(oldc);
		clearMappings();
		return old;
	}
}
