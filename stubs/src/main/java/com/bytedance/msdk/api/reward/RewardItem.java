// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// the reward of a watched video. The stand-in never grants one.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
