/*
 * Makes the data layer's H5ConfigModel available under this package's name.
 */
package group.deny.ad.core.network

typealias H5ConfigModel = com.elritix.data.network.model.H5ConfigModel
