// Stand-in for the MMKV key-value store (host library)
package com.tencent.mmkv;

public class MMKV {
}
