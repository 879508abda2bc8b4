/*
 * Extends JPush's JCommonService and adds no members, so it inherits all its behaviour.
 */
package com.jalromex.android.model.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
