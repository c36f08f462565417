/*
 * Maps between layout resource ids, root view tags and binding classes. getLayoutId turns a root
 * tag into a layout id, and getDataBinder with that id passes the view to the matching binding's
 * bind method. Unknown tags give 0 and unknown ids give null, so callers can tell a layout without
 * binding apart.
 */
package android.databinding;

import android.view.View;

import com.lanvevan.app.R;
import com.lanvevan.app.databinding.LocalMusicBinding;
import com.lanvevan.app.databinding.MessageItemBinding;
import com.lanvevan.app.databinding.MessagesBinding;
import com.lanvevan.app.databinding.TitlebarBinding;

/**
 * Maps the app's data-binding layouts (root tag "layout/NAME_0") to their binding classes, as
 * DataBindingUtil and ViewDataBinding expect.
 */
class DataBinderMapper {
    /**
     * Not read by any method here.
     */
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Only the four listed layouts bind. Any other id, including the 0 that getLayoutId returns
     * for an unknown tag, falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_messages:
                return MessagesBinding.bind(view, bindingComponent);
            case R.layout.message_item:
                return MessageItemBinding.bind(view, bindingComponent);
            case R.layout.titlebar:
                return TitlebarBinding.bind(view, bindingComponent);
            case R.layout.activity_localmusic:
                return LocalMusicBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout has a merge root, so none binds to several views.
        return null;
    }

    /**
     * A null or unmatched tag gives 0, which no resource id takes. For example,
     * "layout/titlebar_0" gives R.layout.titlebar.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_messages_0":
                return R.layout.activity_messages;
            case "layout/message_item_0":
                return R.layout.message_item;
            case "layout/titlebar_0":
                return R.layout.titlebar;
            case "layout/activity_localmusic_0":
                return R.layout.activity_localmusic;
        }
        return 0;
    }

    /**
     * Indexes BR_KEYS by id, so the BR constants and this array must keep the same order: id 3
     * gives "messageCount". Negative ids and ids from 6 up give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_KEYS.length) {
            return null;
        }
        return BR_KEYS[id];
    }

    /**
     * Index i holds the name of BR id i, with _all at 0.
     */
    private static final String[] BR_KEYS = {
            "_all", "hasUnreadMessage", "message", "messageCount", "messages", "viewModel"};
}
