/*
 * Builds the share payload for the invite screen as a ShareBean holding one map of share fields.
 * The title, description and image value are fixed strings, and the requested channel is stored
 * back into the map. The link is chosen by checking the channel against the Weibo and WeChat keys,
 * with a final branch for any other channel.
 */
package com.syvero.relationship.view;

import com.syvero.relationship.bean.ShareBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BJFriendInviteActivity extends FriendInviteActivity {


    @Override
    public ShareBean getShareBean(String shareChannel) {
        ShareBean bean = new ShareBean();
        List<Map<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("shareContentTitle", "科博通-一次会议 长期交流");
        map.put("shareContentDescribe", "【科博通】为打造永不落幕的科博通，实现一次会议长期交流。科博通APP在线互动交流平台诚邀您进行下载～下载地址：http://downloads.example/app/");
        map.put("shareContentImageUrl", "2130839188");
        // The channel string is stored as given, so the receiver can tell which channel the
        // payload was built for.
        map.put("shareChannel", shareChannel);
        if ("shareWeiBo".equals(shareChannel)) {
            map.put("shareContentUrl", "https://a.app.qq.com/o/simple.jsp?pkgname=com.syvero.mianyangkebohui");
        } else if ("shareWeChat".equals(shareChannel) || "shareWeChatCircle".equals(shareChannel)) {
            map.put("shareContentUrl", "https://a.app.qq.com/o/simple.jsp?pkgname=com.syvero.mianyangkebohui");
        } else {
            map.put("shareContentUrl", "https://a.app.qq.com/o/simple.jsp?pkgname=com.syvero.mianyangkebohui");
        }
        // The list always holds exactly this one map, whatever the channel.
        list.add(map);
        bean.setList(list);
        return bean;
    }
}
