package com.brisavan.base.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.NotificationBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This activity show the Notification data.
 */

public class NotificationActivity extends BaseActivity implements View.OnClickListener, NotificationView
{

    /*
     * views bound with ButterKnife
     */
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.rvNotificationListing)
    RecyclerView rvNotificationListing;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.srNotificationListing)
    SwipeRefreshLayout srNotificationListing;
    @BindView(R.id.tvNoDataTitle)
    AppCompatTextView tvNoDataTitle;
    @BindView(R.id.tvNoDataDescription)
    AppCompatTextView tvNoDataDescription;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;

    /**
     * initialized variable
     */
    NotificationPresenter notificationPresenter;
    LinearLayoutManager linearLayoutManager;
    /**
     * skip is the offset of the next page and limit is the page size. For example, 23
     * notifications load as 10, 10 and 3, and the short page of 3 ends paging.
     */
    int skip = 0;
    int limit = 10;
    NotificationAdapter notificationAdapter;

    List<NotificationBean> notificationBeanList;

    /**
     * this variable is used when scroll the recyclerview
     */
    private boolean isLoading = true;
    private boolean isLastPage = false;

    /*
     * loads the next page when the recyclerview is scrolled to its end
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager
                    .findFirstVisibleItemPosition();
            linearLayoutManager.findLastVisibleItemPosition();
            if (!isLoading && !isLastPage)
            {
                // getItemCount includes the footer row, so with 10 notifications the total is 11,
                // and this holds once the footer at position 10 is on screen.
                if ((firstVisibleItemPosition + visibleItemCount) == totalItemCount)
                {
                    if (notificationBeanList == null)
                    {
                        notificationBeanList = new ArrayList<>();
                    }
                    // A skip of 0 means a refresh reset it, so the next page starts after the rows
                    // already held.
                    if (skip == 0)
                    {
                        skip = notificationBeanList.size();
                    }
                    // The flags are set before the request so a second scroll event cannot start
                    // another load and the footer spinner shows meanwhile.
                    isLoading = true;
                    notificationAdapter.setIsLoading(isLoading);
                    notificationAdapter.showFooter();
                    getNotificationListing(false, true);
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        //bind the view using butterknife library
        ButterKnife.bind(this);

        setHeaderView();
        setDesignViewsAndColor();
        // Must run after setDesignViewsAndColor, whose generic no-data texts are overwritten here
        // with the notification texts.
        setNoDataFoundData();
        setBodyView();

    }



    /*
     * this method sets the colors and texts of the views
     */
    private void setDesignViewsAndColor()
    {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvNoDataTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataDescription.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_no_data_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_no_data_found_desc));

    }



    /*
     * this method is used to set the header view
     */
    private void setHeaderView()
    {
        tvTitle.setText(StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_notification));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);

    }



    /*
     * this method sets up the listing and loads the first page
     */
    private void setBodyView()
    {
        notificationPresenter = new NotificationPresenterImpl(this);

        linearLayoutManager = new LinearLayoutManager(NotificationActivity.this, LinearLayoutManager.VERTICAL, false);
        notificationBeanList = new ArrayList<>();

        notificationAdapter = new NotificationAdapter(this, notificationBeanList);
        rvNotificationListing.setLayoutManager(linearLayoutManager);
        rvNotificationListing.setItemAnimator(new DefaultItemAnimator());
        rvNotificationListing.setAdapter(notificationAdapter);
        rvNotificationListing.addOnScrollListener(recyclerViewOnScrollListener);

        srNotificationListing.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh restarts at offset 0, and because isLoadMore is false the reply replaces
                // the list instead of being appended.
                isSwipeRefresh(true);
                skip = 0;
                getNotificationListing(false, false);
            }
        });

        // Only the first load shows the blocking progress; later pages use the adapter footer.
        getNotificationListing(true, false);

    }


    /*
     * this method hides the no data found layout and sets its texts
     */
    private void setNoDataFoundData()
    {
        llNoDataFound.setVisibility(View.GONE);
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_no_notification_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_no_notification_found_desc));
    }




    /**
     * This method is used for the send request and call the API.
     *
     * @param isShowProgress for the show progress bar.
     * @param isLoadMore     this is used for load more method.
     */
    private void getNotificationListing(boolean isShowProgress, boolean isLoadMore)
    {
        // Without a current user no request is made; the empty layout and a snackbar are shown
        // instead.
        if (UserModel.getInstance() != null)
        {
            UUID userId = UserModel.getInstance().getUserId();
            notificationPresenter.getNotificationListing(NotificationActivity.this, isShowProgress, isLoadMore, userId, skip, limit);
        } else
        {
            llNoDataFound.setVisibility(View.VISIBLE);
            Utils.showSnackBar(NotificationActivity.this, llayout, StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_no_user_found)
                    , StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_ok), false, false, null);


        }

    }



    /*
     * handles the clicks on the views.
     * @param v this is the view on which the click full fill.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ivBack)
        {
            exitActivityWithAnimation();
        }

    }

    /**
     * This method is show the progress bar.
     */
    @Override
    public void onShowProgress()
    {
        showSpinner(NotificationActivity.this);
    }

    /**
     * This method is hide the progress bar.
     */
    @Override
    public void onHideProgress()
    {
        hideSpinner();
    }

    /**
     * This method is success of get the notification data
     * from API.
     *
     * @param notificationBeanListData data from listing API.
     *
     */
    @Override
    public void onSuccessOfNotificationListing(List<NotificationBean> notificationBeanListData, boolean isLoadMore)
    {
        isLoading = false;
        isSwipeRefresh(false);
        // Exactly limit items means more may follow. If the total is a multiple of limit, such as
        // 20, the next request returns 0 items and paging ends then.
        if (notificationBeanListData.size() == limit)
        {
            isLastPage = false;
        } else
        {
            isLastPage = true;
            notificationAdapter.hideFooter();
        }

        if (isLoadMore)
        {

            notificationBeanList.addAll(notificationBeanListData);
        } else
        {
            // The reply's list replaces the reference, and refreshMainList below hands the new
            // reference to the adapter.
            notificationBeanList = notificationBeanListData;
        }

        // skip follows the number of rows held, for example 20 after two full pages.
        skip = notificationBeanList.size();

        refreshMainList(true);
        // The unread counter is refreshed after every successful page, including refreshes.
        getNotificationCounter();
    }

    /*
     * this method refreshes the notification counter
     */
    public void getNotificationCounter()
    {
        if (UserModel.getInstance() != null)
        {
            notificationPresenter.getNotificationCounter(NotificationActivity.this, true, UserModel.getInstance().getUserId());
        }
    }

    /*
     * this method is success of getting the notification counter
     * @param counter this the counter of the notification
     */
    @Override
    public void onSuccessOfNotificationCounter(int counter)
    {
        // Stored in a static field, so it is shared beyond this screen.
        Constant.NOTIFICATION_UNREAD_COUNTER = counter;
    }

    /**
     * This method is for failure when get notification data
     * from API.
     *
     * @param message error message.
     * @param status  error status.
     */
    @Override
    public void onFailure(String message, int status)
    {
        // Clearing isLoading and hiding the footer lets a later scroll retry; isLastPage is left
        // unchanged.
        isLoading = false;
        isSwipeRefresh(false);
        notificationAdapter.hideFooter();
        Utils.showSnackBar(NotificationActivity.this, llayout, message,
                StringUtils.getAppKeyValue(NotificationActivity.this, R.string.str_ok), false, false, null);
    }

    /**
     * This method is used for the update listing data.
     *
     * @param isNotify is used for get the notify changes.
     */
    private void refreshMainList(boolean isNotify)
    {
        // The empty layout follows the held list, so a refresh that returns no rows shows it
        // again.
        if (notificationBeanList.size() != 0)
        {
            llNoDataFound.setVisibility(View.GONE);
        } else
        {
            llNoDataFound.setVisibility(View.VISIBLE);
        }
        if (isNotify)
        {
            notificationAdapter.refreshList(notificationBeanList);
        }
    }

    /**
     * This method is used for the pull to refresh listing.
     *
     * @param isShow swipe refresh.
     */
    private void isSwipeRefresh(boolean isShow)
    {
        if (isShow)
        {
            srNotificationListing.setRefreshing(true);
        } else
        {
            if (srNotificationListing.isRefreshing())
            {
                srNotificationListing.setRefreshing(false);
            }
        }
    }
}
