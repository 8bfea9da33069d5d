package com.lanveria.protobuf;

import com.google.protobuf.GeneratedMessage;

/**
 * GeneratedMessage.BuilderParent is a protected type: only GeneratedMessage subclasses can name it.
 * The top-level $Builder classes of this package take the parent their message hands them as an
 * Object and get it back typed through here.
 */
abstract class BuilderParents extends GeneratedMessage {
  private BuilderParents() {
  }

  static BuilderParent of(Object parent) {
    return (BuilderParent) parent;
  }
}
