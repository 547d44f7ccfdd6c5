/*
 * Single callback that passes a drawable reference, as a String, for showing a logo.
 */
package com.fendaria.lovepettalk.listeners;

/**
 * 通用的监听器
 */
public interface CommonListener {
     void showLogo(String drawable);
}
