// Stand-in for the GeTui push SDK's command message (com.igexin.sdk.message, not served by any registry here): the app only passes it around.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
