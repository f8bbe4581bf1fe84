/*
 * Abstract subclass of BaseModel that adds no members of its own.
 */
package app.serialization;

import internal.BaseModel;

public abstract class AbstractBaseModel extends BaseModel {

}
