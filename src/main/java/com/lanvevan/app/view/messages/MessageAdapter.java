/*
 * Shows notification messages as rows whose views are filled through each view holder's data
 * binding, with an image loaded from the message URL or a fixed picture when there is none. Any
 * property change on the NotificationList redraws every row. A tap marks the message clicked
 * through the presenter, redraws that row, logs an analytics action and finally passes the message
 * to the presenter's click handling.
 */
package com.lanvevan.app.view.messages;

import android.content.Context;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvevan.app.R;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.notification.NotificationList;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.StringUtils;

public class MessageAdapter extends BaseQuickAdapter<NotificationMessageEntity, MessageViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private NotificationList dataSource;
    private NotificationPresenter presenter;

    public MessageAdapter(Context c, int type, NotificationList dataSource, NotificationPresenter presenter) {
        // Each row inflates message_item, and the adapter's data is the data source's messages
        // list.
        super(R.layout.message_item, dataSource.messages);
        context = c;
        this.dataSource = dataSource;
        this.presenter = presenter;
        // The callback ignores which property changed and always redraws the whole list.
        this.dataSource.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                notifyDataSetChanged();
            }
        });
        // The adapter acts as its own click listener, so taps arrive in onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(MessageViewHolder holder, NotificationMessageEntity item) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        NotificationMessageEntity messageEntity = (NotificationMessageEntity) item;
        Context context = this.context;
        vh.binding.setMessage(messageEntity);
        loadImage(vh, context, messageEntity);
        // Running the pending bindings now makes a recycled row show this message at once instead
        // of briefly keeping the previous item's values.
        vh.binding.executePendingBindings();
    }


    private void loadImage(MessageViewHolder vh, Context context, NotificationMessageEntity entity) {
        String imgUrl = entity.getImageUrl();
        new StringBuilder("loadImage: url = ").append(imgUrl);
        // A null or empty URL shows pic_message directly; otherwise the loader gets the same
        // picture along with the URL.
        if (StringUtils.isNotEmpty(imgUrl)) {
            ImageLoader.getInstance().load(context, imgUrl, vh.binding.imageView, R.mipmap.pic_message);
        } else {
            vh.binding.imageView.setImageResource(R.mipmap.pic_message);
        }
    }

    @Override
    public long getItemId(int position) {
        // An id is the row position, so it follows the position rather than the message it holds.
        return position;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotificationMessageEntity msg = (NotificationMessageEntity) getData().get(position);
        // The message is marked before the row is redrawn, so the redraw can show its clicked
        // state.
        presenter.markClicked(msg);
        notifyItemChanged(position);
        FirebaseStatistics.logAction("push_msg_clicked_from_mailbox");
        presenter.handleClick(msg);
    }

}
