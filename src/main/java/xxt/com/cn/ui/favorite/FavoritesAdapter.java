package xxt.com.cn.ui.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;

/**
 * 收藏的列表：点一行打开它；编辑时每行有删除，删除后该项的查询历史不再标为收藏（历史类型为收藏类型减 1）
 */
class FavoritesAdapter extends BaseAdapter {
	private final Favorite favorite;

	FavoritesAdapter(Favorite context, Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	public int getCount() {
		return favorite.favorites == null ? 0 : favorite.favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorite.favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((FavoriteRecord) favorite.favorites.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(favorite).inflate(R.layout.favorit_item, parent, false);
		final FavoriteRecord record = (FavoriteRecord) favorite.favorites.get(position);
		((TextView) view.findViewById(R.id.favorite_item_name)).setText(record.getName());
		((TextView) view.findViewById(R.id.favorite_item_extra)).setText(record.getExtra());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				favorite.openFavorite(record);
			}
		});
		View delete = view.findViewById(R.id.favorite_item_delete);
		// editing 为 true 时是浏览（按钮显示"编辑"），为 false 时是编辑
		delete.setVisibility(favorite.editing ? View.GONE : View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				favorite.favoriteDb.deleteFavorite(record.getId());
				HistoryRecord history = favorite.database.findHistory(record.getType() - 1, record.getName());
				if (history != null)
					favorite.database.updateFlag(history.getId(), "0");
				favorite.favorites.remove(record);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
