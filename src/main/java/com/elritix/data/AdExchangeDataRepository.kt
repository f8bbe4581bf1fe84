package com.elritix.data

/**
 * The ad-exchange repository AdExchangeMessageHandler is made over; it calls no member of it.
 */
class AdExchangeDataRepository
