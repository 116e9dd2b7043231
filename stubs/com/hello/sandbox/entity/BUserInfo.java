// Stand-in for the sandbox engine's virtual user (com.hello.sandbox.entity): one per user list.
package com.hello.sandbox.entity;

public class BUserInfo {
    public final int id;

    public BUserInfo(int id) {
        this.id = id;
    }
}
