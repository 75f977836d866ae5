// Stands in for ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils): no WeChat client installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
