/*
 * Turns a layout resource id and an inflated root view into that layout's generated binding, and
 * answers the reverse lookups the data-binding runtime asks for: a root tag to a layout id, and a
 * variable id to its name. getDataBinder first maps the resource id to a small internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number, checks the root view's tag
 * and calls the matching binding constructor. All three tables are filled once in static
 * initializers and are only read afterwards. Adding a bound layout means a new constant, a lookup
 * entry, a switch case and a tag entry, all in agreement.
 */
package com.ixbenex.lovers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.databinding.AddFriendActivityBindingImpl;
import com.ixbenex.lovers.databinding.BondActivityBindingImpl;
import com.ixbenex.lovers.databinding.BondItemBindingImpl;
import com.ixbenex.lovers.databinding.FriendItemBindingImpl;
import com.ixbenex.lovers.databinding.FriendsFragmentBindingImpl;
import com.ixbenex.lovers.databinding.LocationFragmentBindingImpl;
import com.ixbenex.lovers.databinding.LoginActivityBindingImpl;
import com.ixbenex.lovers.databinding.MainActivityBindingImpl;
import com.ixbenex.lovers.databinding.MineFragmentBindingImpl;
import com.ixbenex.lovers.databinding.MsgActivityBindingImpl;
import com.ixbenex.lovers.databinding.MsgItemBindingImpl;
import com.ixbenex.lovers.databinding.PathActivityBindingImpl;
import com.ixbenex.lovers.databinding.VipGoodsItemBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's mapper, as the data-binding compiler would generate it: maps each bound
 * layout (R.layout ids of com.xiaa.withyou.R) to its *BindingImpl after checking the root view's
 * "layout/NAME_0" tag, which only the compiled form of the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept to mean "not one of these layouts". The numbers only have to be distinct and match the
   * switch cases.
   */
  private static final int LAYOUT_ADDFRIENDACTIVITY = 1;
  private static final int LAYOUT_BONDACTIVITY = 2;
  private static final int LAYOUT_BONDITEM = 3;
  private static final int LAYOUT_FRIENDITEM = 4;
  private static final int LAYOUT_FRIENDSFRAGMENT = 5;
  private static final int LAYOUT_LOCATIONFRAGMENT = 6;
  private static final int LAYOUT_LOGINACTIVITY = 7;
  private static final int LAYOUT_MAINACTIVITY = 8;
  private static final int LAYOUT_MINEFRAGMENT = 9;
  private static final int LAYOUT_MSGACTIVITY = 10;
  private static final int LAYOUT_MSGITEM = 11;
  private static final int LAYOUT_PATHACTIVITY = 12;
  private static final int LAYOUT_VIPGOODSITEM = 13;

  /**
   * The initial capacity of 13 matches the thirteen puts below. The array grows if more layouts
   * are added, so the number is only a sizing hint.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.add_friend_activity, LAYOUT_ADDFRIENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.bond_activity, LAYOUT_BONDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.bond_item, LAYOUT_BONDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.friend_item, LAYOUT_FRIENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.friends_fragment, LAYOUT_FRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.location_fragment, LAYOUT_LOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.msg_activity, LAYOUT_MSGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.msg_item, LAYOUT_MSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.path_activity, LAYOUT_PATHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xiaa.withyou.R.layout.vip_goods_item, LAYOUT_VIPGOODSITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0. That skips the whole block and reaches the final
    // return null, the mapper's way of saying it has no binding for the id. Example:
    // R.layout.msg_item gives 11, which selects the LAYOUT_MSGITEM case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so a view from some
      // other layout is never inspected.
      final Object tag = view.getTag();
      // A known layout whose root has no tag was not inflated from the processed layout. This is
      // treated as an error rather than answered with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "layout/<name>_0" tag and throws IllegalArgumentException
      // for any other tag. Example: bond_item gives 3, the tag "layout/bond_item_0" matches, and a
      // new BondItemBindingImpl is returned. A tag such as "layout/bond_activity_0" under that id
      // throws instead.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDFRIENDACTIVITY: {
          if ("layout/add_friend_activity_0".equals(tag)) {
            return new AddFriendActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_friend_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BONDACTIVITY: {
          if ("layout/bond_activity_0".equals(tag)) {
            return new BondActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bond_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BONDITEM: {
          if ("layout/bond_item_0".equals(tag)) {
            return new BondItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bond_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDITEM: {
          if ("layout/friend_item_0".equals(tag)) {
            return new FriendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDSFRAGMENT: {
          if ("layout/friends_fragment_0".equals(tag)) {
            return new FriendsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friends_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFRAGMENT: {
          if ("layout/location_fragment_0".equals(tag)) {
            return new LocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGACTIVITY: {
          if ("layout/msg_activity_0".equals(tag)) {
            return new MsgActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGITEM: {
          if ("layout/msg_item_0".equals(tag)) {
            return new MsgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PATHACTIVITY: {
          if ("layout/path_activity_0".equals(tag)) {
            return new PathActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for path_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPGOODSITEM: {
          if ("layout/vip_goods_item_0".equals(tag)) {
            return new VipGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_goods_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a <merge> root, so there is never more than one root view to bind.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same answer as an unknown tag, so callers get a single
    // "not bound" value.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class. Its map is built by Java class initialization
    // the first time this line runs, not when the mapper is loaded. Example: "layout/msg_item_0"
    // returns R.layout.msg_item, and "layout/other_0" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 return the matching BR field name, for example 3 gives "msg". Any other id
    // returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The only dependency listed is the adapters library's mapper, so its bindings are looked up
    // as well as this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A lazy holder: the id-to-name table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.observed, "observed");
      sKeys.put(BR.goods, "goods");
      sKeys.put(BR.msg, "msg");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key must equal the tag string checked in getDataBinder, and each value must be the same
     * R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise the two lookups would disagree
     * about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/add_friend_activity_0", com.xiaa.withyou.R.layout.add_friend_activity);
      sKeys.put("layout/bond_activity_0", com.xiaa.withyou.R.layout.bond_activity);
      sKeys.put("layout/bond_item_0", com.xiaa.withyou.R.layout.bond_item);
      sKeys.put("layout/friend_item_0", com.xiaa.withyou.R.layout.friend_item);
      sKeys.put("layout/friends_fragment_0", com.xiaa.withyou.R.layout.friends_fragment);
      sKeys.put("layout/location_fragment_0", com.xiaa.withyou.R.layout.location_fragment);
      sKeys.put("layout/login_activity_0", com.xiaa.withyou.R.layout.login_activity);
      sKeys.put("layout/main_activity_0", com.xiaa.withyou.R.layout.main_activity);
      sKeys.put("layout/mine_fragment_0", com.xiaa.withyou.R.layout.mine_fragment);
      sKeys.put("layout/msg_activity_0", com.xiaa.withyou.R.layout.msg_activity);
      sKeys.put("layout/msg_item_0", com.xiaa.withyou.R.layout.msg_item);
      sKeys.put("layout/path_activity_0", com.xiaa.withyou.R.layout.path_activity);
      sKeys.put("layout/vip_goods_item_0", com.xiaa.withyou.R.layout.vip_goods_item);
    }
  }
}
