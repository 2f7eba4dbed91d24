/*
 * Subclass of the SDK PushService that adds no behaviour of its own.
 */
package com.bridanor.scrm.push;

import com.igexin.sdk.PushService;

public class GTPushService extends PushService {
}
