/*
 * Common ad slot state: a name, the slot id from construction, and a status that is null until
 * set.
 */
package org.cocos2dx.javascript;

public class BaseAdContainer {
    final String name;
    // 广告位 id
    final int pos;
    AdStatus status;

    public BaseAdContainer(String name, int id) {
        this.name = name;
        this.pos = id;
    }
}
