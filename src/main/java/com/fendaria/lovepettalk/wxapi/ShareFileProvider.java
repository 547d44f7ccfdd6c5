/*
 * Empty FileProvider subclass; every behavior comes from the androidx FileProvider it extends.
 */
package com.fendaria.lovepettalk.wxapi;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {


}
