/*
 * Customizes the parent share panel's list of channel entries, where each entry is a map with
 * string keys such as "shareChannel", "shareContentTitle" and "shareOperatorUrl". Before the
 * parent receives the list, dealData removes refresh entries and then passes what is left through
 * filterData. doAddForumShareItem can insert a forum-share entry that copies its content fields
 * from the first entry and takes its operator parameters from buildForumOperatorParams.
 */
package com.syvero.toon.third.share.view;

import android.app.Activity;
import android.text.TextUtils;

import com.syvero.toon.third.share.bean.ShareBean;
import com.syvero.toon.third.share.bean.ShareContentDealBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类库用于组件进行对应渠道的自定义分享
 */

public class BJCommonSharePanel extends CommonSharePanel {

    /**
     * Hands straight to the parent with no extra steps; the forum entry is not added here.
     */
    @Override
    public void initData(Activity activity, ShareBean shareBean) {
        super.initData(activity, shareBean);
    }

    /**
     * 如果下级有分享帖子的入口，统一加上分享到小组的入口
     */
    private void doAddForumShareItem(Activity activity, ShareBean shareBean) {
        // Changes shareBean's own list in place. A null bean, a list of two or fewer entries, or a
        // share source other than 5 leaves the list as it was.
        if (shareBean != null) {
            List<Map<String, Object>> contentList = shareBean.getList();
            if (contentList != null && contentList.size() > 2 && shareBean.getShareSource() == 5) {
                // The first entry acts as the template: its title, description, image, URL and
                // protocol URL are copied into the new forum entry.
                Map<String, Object> shareItem = contentList.get(0);
                boolean hasXiaozu = false;
                for (Map<String, Object> map : contentList) {
                    // Checks every entry for an existing "shareToonForum" channel, so the forum
                    // item is not added a second time. Entries with a missing or null channel are
                    // skipped.
                    if (map.containsKey("shareChannel") && map.get("shareChannel") != null) {
                        String channel = (String) map.get("shareChannel");
                        if (!TextUtils.isEmpty(channel) && channel.equals("shareToonForum")) {
                            hasXiaozu = true;
                            break;
                        }
                    }
                }
                if (!hasXiaozu) {
                    Map<String, Object> shareTemp = new HashMap<>();
                    // These values are cast to String, so a non-string value stored under any of
                    // these keys throws ClassCastException.
                    String title = (String) shareItem.get("shareContentTitle");
                    String describe = (String) shareItem.get("shareContentDescribe");
                    String imageUrl = (String) shareItem.get("shareContentImageUrl");
                    String shareUrl = (String) shareItem.get("shareContentUrl");
                    String toonProtocolUrl = (String) shareItem.get("shareToonProtocolUrl");
                    Map<String, Object> operatorParams = buildForumOperatorParams(activity, title, describe, imageUrl, shareUrl, toonProtocolUrl);
                    shareTemp.put("shareContentTitle", title);
                    shareTemp.put("shareContentDescribe", describe);
                    shareTemp.put("shareContentImageUrl", imageUrl);
                    shareTemp.put("shareContentUrl", shareUrl);
                    shareTemp.put("shareChannel", "shareToonForum");
                    shareTemp.put("shareOperatorUrl", "toon://forumProvider/JumpToSelectForumActivity");
                    shareTemp.put("shareOperatorParams", operatorParams);
                    shareTemp.put("shareToonProtocolUrl", toonProtocolUrl);
                    // The logger URL and logger params are copied from the template unchanged and
                    // may be null.
                    shareTemp.put("shareOperatorLoggerUrl", shareItem.get("shareOperatorLoggerUrl"));
                    shareTemp.put("shareOperatorLoggerParams", shareItem.get("shareOperatorLoggerParams"));
                    // Inside this branch the list already has more than two entries, so the new
                    // entry always goes in at position 2. For example, a five-entry list becomes
                    // six entries with the forum item third.
                    int index = contentList.size() > 2 ? 2 : 0;
                    shareBean.getList().add(index, shareTemp);
                }
            }
        }
    }

    @Override
    protected void dealData(List<Map<String, Object>> dataList) {
        if (dataList != null) {
            List<Map<String, Object>> dealList = new ArrayList<>();
            for (Map<String, Object> map : dataList) {
                // Entries whose channel is exactly "shareRefresh" are dropped. The constant is
                // compared first, so an entry with no channel or a null channel is kept rather
                // than throwing. A null list skips this step and reaches the parent as null.
                if (!"shareRefresh".equals(map.get("shareChannel"))) {
                    dealList.add(map);
                }
            }
            dataList = dealList;
        }
        super.dealData(filterData(dataList));
    }

    /**
     * When no filter channels are passed, as in the call from dealData, the input list is returned
     * as is, including null. Otherwise the method drops entries that lack a non-null channel,
     * along with entries whose channel matches one of the filters.
     */
    private List<Map<String, Object>> filterData(List<Map<String, Object>> dataList, String... filterChannels) {
        List<Map<String, Object>> filerList;
        if (filterChannels == null || filterChannels.length == 0) {
            filerList = dataList;
        } else {
            filerList = new ArrayList<>();
            if (dataList != null && dataList.size() > 0) {
                for (Map<String, Object> map : dataList) {
                    if (map.containsKey("shareChannel") && map.get("shareChannel") != null) {
                        String channel = (String) map.get("shareChannel");
                        if (!checkChannel(channel, filterChannels)) {
                            filerList.add(map);
                        }
                    }
                }
            }
        }
        return filerList;
    }

    /**
     * Because the test is filter.equals(channel), a null element in filterChannels throws
     * NullPointerException, while a null channel simply matches nothing.
     */
    private boolean checkChannel(String channel, String... filterChannels) {
        boolean isFilter = false;
        for (String filter : filterChannels) {
            if (filter.equals(channel)) {
                isFilter = true;
                break;
            }
        }
        return isFilter;
    }

    public Map<String, Object> buildForumOperatorParams(Activity activity, String title, String describe, String shareImageUrl, String shareUrl, String toonProtocolUrl) {
        HashMap<String, Object> params = new HashMap<>();
        // The activity is stored in the params alongside the content bean, so the forum jump
        // target receives both.
        params.put("activity", activity);
        ShareContentDealBean contentDealBean = new ShareContentDealBean();
        contentDealBean.setFeedId("");
        contentDealBean.setRssId("");
        contentDealBean.setAppId("");
        contentDealBean.setShareTitle(title);
        contentDealBean.setShareContent(describe);
        contentDealBean.setShareImageUrl(shareImageUrl);
        contentDealBean.setShareUrl(shareUrl);
        contentDealBean.setToonProtocolUrl(toonProtocolUrl);
        contentDealBean.setChannel("2");
        // One ShareContentDealBean instance is stored under both "bean" and "shareContent", so a
        // consumer reading either key gets the same object.
        params.put("bean", contentDealBean);
        params.put("shareContent", contentDealBean);
        return params;
    }
}
