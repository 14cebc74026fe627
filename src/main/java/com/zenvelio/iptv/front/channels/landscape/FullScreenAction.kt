package com.zenvelio.iptv.front.channels.landscape

/**
 * What the full-screen player's controls and lists report to ChannelPlayerActivity. Open, not
 * sealed: each screen reacts only to the actions its controls send.
 */
abstract class FullScreenAction
