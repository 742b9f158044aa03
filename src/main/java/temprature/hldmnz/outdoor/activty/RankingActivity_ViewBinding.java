/*
 * Assigns RankingActivity's eleven bound views by id: the list, the top bar, and three each of
 * rank text, city text and image views. Each goes through ButterKnife's required-view lookup,
 * which fails at bind time if an id is missing or has another type.
 */
package temprature.hldmnz.outdoor.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temprature.hldmnz.outdoor.R;

public class RankingActivity_ViewBinding implements Unbinder {
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The three rank slots bind in order no1 to no3, matching the indices 0 to 2 that showRanking
    // writes.
    target.tv_no1 = Utils.findRequiredViewAsType(source, R.id.tv_no1, "field 'tv_no1'", TextView.class);
    target.tv_no2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tv_no2'", TextView.class);
    target.tv_no3 = Utils.findRequiredViewAsType(source, R.id.tv_no3, "field 'tv_no3'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv_city1 = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tv_city1'", TextView.class);
    target.tv_city2 = Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'tv_city2'", TextView.class);
    target.tv_city3 = Utils.findRequiredViewAsType(source, R.id.tv_city3, "field 'tv_city3'", TextView.class);
    target.view_no1 = Utils.findRequiredViewAsType(source, R.id.view_no1, "field 'view_no1'", ImageView.class);
    target.view_no2 = Utils.findRequiredViewAsType(source, R.id.view_no2, "field 'view_no2'", ImageView.class);
    target.view_no3 = Utils.findRequiredViewAsType(source, R.id.view_no3, "field 'view_no3'", ImageView.class);
  }

  /**
   * Fields stay assigned after unbind, since it clears nothing.
   */
  public void unbind() {
  }
}
