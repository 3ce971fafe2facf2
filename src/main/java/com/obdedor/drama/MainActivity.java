/*
 * Android activity that adds nothing to Capacitor's BridgeActivity, inheriting its behavior
 * unchanged.
 */
package com.obdedor.drama;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
