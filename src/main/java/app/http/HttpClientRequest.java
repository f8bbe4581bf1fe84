/*
 * Declares getters for an outgoing client request: its call, attributes, body content, method and
 * URL. As a CoroutineScope it also exposes the coroutine context it runs in.
 */
package app.http;

import headers.RequestMessage;
import headers.RequestMethod;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface HttpClientRequest extends RequestMessage, CoroutineScope {
   HttpClientCall getCall();

   Attributes getAttributes();

   OutgoingContent getContent();

   RequestMethod getMethod();

   Url getUrl();

   @Override
   CoroutineContext getCoroutineContext();
}
