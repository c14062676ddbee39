#!/usr/bin/env bash
# Stand-in for the sticker server behind Constant.APP_TEMPLATE_API, which can't be had here:
# serves this folder (template.json and the placeholder images it names) on localhost:8765.
cd "$(dirname "$0")" && exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1
