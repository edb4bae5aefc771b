/*
 * Ad container status; ERROR is set by the reward-ad listener when loading fails.
 */
package org.cocos2dx.javascript;

public enum AdStatus {
    ERROR
}
